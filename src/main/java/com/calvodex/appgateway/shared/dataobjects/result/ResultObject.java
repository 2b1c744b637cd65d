package com.calvodex.appgateway.shared.dataobjects.result;

import java.util.Objects;

/**
 * Outcome of an operation: whether it succeeded, and the data it gave.
 */
public class ResultObject<T> {
    private final Boolean status;
    private final T resultData;

    public ResultObject(Boolean status, T resultData) {
        this.status = status;
        this.resultData = resultData;
    }

    public Boolean status() {
        return status;
    }

    /**
     * True when no data is held.
     */
    public Boolean isNullOrEmpty() {
        return Objects.isNull(resultData);
    }

    public T resultData() {
        return resultData;
    }
}
