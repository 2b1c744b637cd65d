/*
 * Checks token lengths and characters: the default is 256, false gives letters and digits only,
 * and a size of 0 is refused.
 */
package com.calvodex.appgateway.shared.utils;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AppgatewaySecureRandomTest {

    @Test
    void tokenHasRequestedLengthAndCharacters() {
        assertEquals(256, AppgatewaySecureRandom.generateRandomTokenString(true).length());
        String plain = AppgatewaySecureRandom.generateRandomTokenString(500, false);
        assertEquals(500, plain.length());
        assertTrue(plain.matches("[A-Za-z0-9]+"), plain);
    }

    @Test
    void sizeZeroIsRefused() {
        assertThrows(RuntimeException.class, () -> AppgatewaySecureRandom.generateRandomTokenString(0));
    }
}
