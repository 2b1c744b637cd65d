/*
 * Contract for reporting a component's version and product name and for deciding whether remote or
 * gateway versions are supported; AppGatewayVersioningCheck loads one implementation through
 * ServiceLoader.
 */
package com.calvodex.appgateway.shared.interfaces;

import java.util.ArrayList;

public interface AppGatewayVersioning {

    String VERSION_HEADER = "agcomponentversion";
    String PRODUCT_VERSION_HEADER = "agimplproductversion";
    String NAME_HEADER = "agcomponentname";
    String PRODUCT_NAME_HEADER = "agimplproductname";

    public Boolean isRemoteVersionSupported(Double version);

    public Double getVersion();

    public String productName();

    public ArrayList<Double> getSupportedAGVersion();

    boolean canAgConnect(Double agVersion);
}
