/*
 * Checked exception for worker failures; as a subtype of AppGatewayException, handlers for that
 * type also catch it.
 */
package com.calvodex.appgateway.shared.exceptions;

public class AppGatewayWorkerException extends AppGatewayException {
    public AppGatewayWorkerException() {}

    /**
     * Passes a fixed message and the cause up to AppGatewayException.
     */
    public AppGatewayWorkerException(Exception exception) {
        super("The server and remote versions not compatible with each other.", exception);
    }

    public AppGatewayWorkerException(String message) {
        super(message);
    }

    public AppGatewayWorkerException(String message, Exception exception) {
        super(message, exception);
    }
}
