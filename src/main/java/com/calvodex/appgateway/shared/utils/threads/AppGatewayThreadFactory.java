/*
 * Creates named, numbered threads for pools. Each factory takes a pool number from a static
 * counter shared by all factories, then numbers its own threads from 1. Thread names combine the
 * process-wide prefix, the pool number, the pool name and the per-thread name. Callers get an
 * instance from getInstance, can chain setUncaughtExceptionHandler and useDeamon, and then hand
 * the factory to an executor.
 */
package com.calvodex.appgateway.shared.utils.threads;

import java.util.Optional;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class AppGatewayThreadFactory implements ThreadFactory {
    private static final AtomicInteger POOL_NUMBER = new AtomicInteger(0);
    private static final Thread.UncaughtExceptionHandler AG_DEFAULT_UNCAUGHT_EXCEPTION_HANDLER = new AgDefaultUncaughtExceptionHandler("thread-default-dumplog");
    private final String namePrefix;
    private final String poolNamePrefix;
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final int threadPriority;  //1-10
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
    private Boolean useDeamon = false;

    private static String factoryName = "";

    static {
        // Defaults to "Ag" when the system property is absent; init can replace it later.
        factoryName = System.getProperty("ag.threadpool.name.prefix", "Ag");
    }

    private AppGatewayThreadFactory(String poolNamePrefix) {
        this(poolNamePrefix, Thread.NORM_PRIORITY);
    }

    private AppGatewayThreadFactory(String poolNamePrefix, int defaultPriority) {
        this.threadPriority = defaultPriority;
        this.poolNamePrefix = poolNamePrefix.toLowerCase();
        // The name prefix is fixed here, so later calls to init do not rename this factory's
        // threads. A null poolNamePrefix throws at toLowerCase above, before a pool number is
        // taken.
        namePrefix = factoryName + "-tp " + POOL_NUMBER.incrementAndGet() + " " + poolNamePrefix;
    }

    public AppGatewayThreadFactory setUncaughtExceptionHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.uncaughtExceptionHandler = uncaughtExceptionHandler;
        return this;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return newThread("t", runnable);
    }

    public Thread newThread(String name, Runnable runnable) {
        Thread thread = new Thread(runnable);
        // threadNumber starts at 1 and is read before it is incremented, so the first thread is
        // numbered 1. For example, the first pool named "Http" gives "Ag-tp 1 Http-t 1".
        thread.setName(namePrefix + "-" + name.toLowerCase() + " " + threadNumber.getAndIncrement());
        // If no handler was set, or it was reset to null, the shared default handler is used.
        thread.setUncaughtExceptionHandler(Optional.ofNullable(uncaughtExceptionHandler).orElse(AG_DEFAULT_UNCAUGHT_EXCEPTION_HANDLER));
        // A null passed to useDeamon makes this unboxing throw NullPointerException.
        if (useDeamon) {
            thread.setDaemon(true);
        }
        // setPriority rejects values outside 1 to 10, so a bad priority fails only when the first
        // thread is created.
        thread.setPriority(threadPriority);
        return thread;
    }

    public AppGatewayThreadFactory useDeamon(Boolean useDeamon) {
        this.useDeamon = useDeamon;
        return this;
    }

    public static AppGatewayThreadFactory getInstance(String poolNamePrefix) {
        return new AppGatewayThreadFactory(poolNamePrefix);
    }

    public static AppGatewayThreadFactory getInstance(String poolNamePrefix, int threadPriority) {
        return new AppGatewayThreadFactory(poolNamePrefix, threadPriority);
    }

    public static void init(String productName) {
        factoryName = productName;
    }
}
