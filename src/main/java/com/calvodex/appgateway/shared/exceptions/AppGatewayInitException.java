/*
 * Unchecked exception for initialization failures, so callers need not declare it.
 */
package com.calvodex.appgateway.shared.exceptions;

public class AppGatewayInitException extends RuntimeException {

    public AppGatewayInitException() {}

    /**
     * Takes the cause's message as its own, so it shows without unwrapping; a null cause throws
     * NullPointerException here.
     */
    public AppGatewayInitException(Exception exception) {
        super(exception.getMessage(), exception);
    }

    public AppGatewayInitException(String message) {
        super(message);
    }

    public AppGatewayInitException(String message, Exception exception) {
        super(message, exception);
    }
}
