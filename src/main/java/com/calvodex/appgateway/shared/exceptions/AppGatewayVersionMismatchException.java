/*
 * Unchecked exception that AppGatewayVersioningCheck throws when a remote server's version cannot
 * be confirmed as supported.
 */
package com.calvodex.appgateway.shared.exceptions;

public class AppGatewayVersionMismatchException extends RuntimeException {
    public AppGatewayVersionMismatchException() {}

    /**
     * Sets a fixed compatibility message instead of the cause's message, while keeping the cause
     * attached.
     */
    public AppGatewayVersionMismatchException(Exception exception) {
        super("The server and remote versions not compatible with each other.", exception);
    }

    public AppGatewayVersionMismatchException(String message) {
        super(message);
    }

    public AppGatewayVersionMismatchException(String message, Exception exception) {
        super(message, exception);
    }
}
