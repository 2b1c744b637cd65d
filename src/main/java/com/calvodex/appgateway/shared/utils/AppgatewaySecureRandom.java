/*
 * Static helpers that produce random token strings through RandomToken, with a configurable length
 * and an option for special characters.
 */
package com.calvodex.appgateway.shared.utils;

import java.security.SecureRandom;

public class AppgatewaySecureRandom {
    /**
     * Length used when only allowSpecialChars is given.
     */
    private static final int DEFAULT_LENGTH = 256;

    public static String generateRandomTokenString(Boolean allowSpecialChars) {
        return generateRandomTokenString(DEFAULT_LENGTH, allowSpecialChars);
    }

    /**
     * This length-only overload always allows special characters.
     */
    public static String generateRandomTokenString(int length) {
        return generateRandomTokenString(length, true);
    }

    public static String generateRandomTokenString(int length, final Boolean allowSpecialChars) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] randomBytes = new byte[length];
        secureRandom.nextBytes(randomBytes);
        return new RandomToken(length).generate(allowSpecialChars);
    }
}
