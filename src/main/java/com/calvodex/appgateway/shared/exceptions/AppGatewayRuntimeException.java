/*
 * Unchecked gateway exception that can build its message from several string pieces.
 */
package com.calvodex.appgateway.shared.exceptions;

import com.calvodex.appgateway.shared.utils.Helpers;

public class AppGatewayRuntimeException extends RuntimeException {
    
    public AppGatewayRuntimeException() {}

    public AppGatewayRuntimeException(Exception exception) {
        super(exception.getMessage(), exception);
    }

    public AppGatewayRuntimeException(String message) {
        super(message);
    }

    /**
     * Joins the pieces through Helpers.Strings.append; a call with exactly one String binds to the
     * single-String constructor instead, because Java prefers the non-varargs overload.
     */
    public AppGatewayRuntimeException(String... message) {
        super(Helpers.Strings.append(message));
    }

    public AppGatewayRuntimeException(String message, Exception exception) {
        super(message, exception);
    }
}
