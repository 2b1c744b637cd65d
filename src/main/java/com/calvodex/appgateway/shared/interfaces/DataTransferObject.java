/*
 * Contract for objects that turn into JSON, report emptiness and sort against their own type.
 */
package com.calvodex.appgateway.shared.interfaces;

import org.json.JSONObject;

public interface DataTransferObject<T> extends Comparable<T> {
    JSONObject toJSON();

    Boolean isNullOrEmpty();
}
