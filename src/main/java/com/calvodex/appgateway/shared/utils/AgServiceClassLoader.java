/*
 * Finds service implementations through java.util.ServiceLoader and returns the first provider
 * found, or a fallback.
 */
package com.calvodex.appgateway.shared.utils;

import java.util.Iterator;
import java.util.Optional;
import java.util.ServiceLoader;

public class AgServiceClassLoader {

    public static <T> T loadFirst(final Class<T> service){
        return loadFirst(service, null);
    }

    public static <T> T mandatoryLoadFirst(final Class<T> service){
        // Throws NullPointerException when no provider is registered, for callers that cannot run
        // without one.
        return Optional.ofNullable(loadFirst(service, null)).orElseThrow(NullPointerException::new);
    }

    /**
     * Each call builds a new ServiceLoader, so the provider is instantiated again each time; the
     * default is returned only when the iterator is empty.
     */
    public static <T> T loadFirst(final Class<T> service, final T defaultImplClass){
        final Iterator<T> iterator = loadAll(service);
        if(iterator.hasNext()){
            return iterator.next();
        }
        return defaultImplClass;
    }

    public static <T> Iterator<T> loadAll(final Class<T> service) {
        return load(service).iterator();
    }

    public static <T> ServiceLoader<T> load(final Class<T> service) {
        return ServiceLoader.load(service);
    }
}
