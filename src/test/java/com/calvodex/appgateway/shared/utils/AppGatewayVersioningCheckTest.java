/*
 * Checks that checkRemoteServerCompactability defers to the registered provider: 2.5 passes, 1.0
 * fails, and the provider's refusal of a negative version reaches the caller as
 * AppGatewayVersionMismatchException.
 */
package com.calvodex.appgateway.shared.utils;

import static org.junit.jupiter.api.Assertions.*;

import com.calvodex.appgateway.shared.exceptions.AppGatewayVersionMismatchException;

import org.junit.jupiter.api.Test;

class AppGatewayVersioningCheckTest {

    @Test
    void registeredProviderDecides() {
        assertTrue(AppGatewayVersioningCheck.checkRemoteServerCompactability(2.5));
        assertFalse(AppGatewayVersioningCheck.checkRemoteServerCompactability(1.0));
        assertThrows(AppGatewayVersionMismatchException.class,
                () -> AppGatewayVersioningCheck.checkRemoteServerCompactability(-1.0));
    }
}
