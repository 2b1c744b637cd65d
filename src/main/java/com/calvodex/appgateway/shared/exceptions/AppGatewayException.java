/*
 * Checked exception for gateway failures; its constructors pass a message, a cause or both
 * straight to Exception, so callers must catch or declare it.
 */
package com.calvodex.appgateway.shared.exceptions;

public class AppGatewayException extends Exception{
    public AppGatewayException() {}

    public AppGatewayException(Exception exception) {
        super(exception);
    }

    public AppGatewayException(String message) {
        super(message);
    }

    public AppGatewayException(String message, Exception exception) {
        super(message, exception);
    }
}
