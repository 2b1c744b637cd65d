/*
 * Decides whether a remote server's version is compatible, using the AppGatewayVersioning
 * implementation loaded once when this class initializes.
 */
package com.calvodex.appgateway.shared.utils;

import com.calvodex.appgateway.shared.exceptions.AppGatewayVersionMismatchException;
import com.calvodex.appgateway.shared.interfaces.AppGatewayVersioning;

public class AppGatewayVersioningCheck {
    /**
     * mandatoryLoadFirst throws when no provider is registered, which makes initialization of this
     * class fail.
     */
    public static final AppGatewayVersioning VERSIONING_IMPL = AgServiceClassLoader.mandatoryLoadFirst(AppGatewayVersioning.class);
    /**
     * Returns true when the version is supported and false otherwise; any exception, including
     * from unboxing a null result, becomes AppGatewayVersionMismatchException without the original
     * cause.
     */
    public static Boolean checkRemoteServerCompactability(final Double serverVersion) throws AppGatewayVersionMismatchException {
        try{
            if(VERSIONING_IMPL.isRemoteVersionSupported(serverVersion)){
                return true;
            }
        } catch (Exception e) {
            throw new AppGatewayVersionMismatchException();
        }
        return false;
    }


}
