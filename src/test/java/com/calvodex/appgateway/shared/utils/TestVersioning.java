package com.calvodex.appgateway.shared.utils;

import com.calvodex.appgateway.shared.interfaces.AppGatewayVersioning;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The caller's provider, registered for the tests under META-INF/services: supports versions
 * from 2.0 on and fails on a negative version.
 */
public class TestVersioning implements AppGatewayVersioning {
    @Override
    public Boolean isRemoteVersionSupported(Double version) {
        if (version < 0) {
            throw new IllegalArgumentException("negative version");
        }
        return version >= 2.0;
    }

    @Override
    public Double getVersion() {
        return 2.0;
    }

    @Override
    public String productName() {
        return "test";
    }

    @Override
    public ArrayList<Double> getSupportedAGVersion() {
        return new ArrayList<>(Arrays.asList(2.0));
    }

    @Override
    public boolean canAgConnect(Double agVersion) {
        return isRemoteVersionSupported(agVersion);
    }
}
