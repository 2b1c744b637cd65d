/*
 * Builds random tokens of a fixed length from letters and digits, optionally with special symbols,
 * picking each character with a shared SecureRandom and then shuffling the result.
 */
package com.calvodex.appgateway.shared.utils;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class RandomToken {

    private static AppGatewayLogger logger = AppGatewayLogger.getLogger(RandomToken.class.getName());

    private static final String LOWERCASE = "abcdefghijklmnopqrstuvwxyz";
    private static final String UPPERCASE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String NUMBERS = "0123456789";
    private static final String SPECIAL = "@$-%&*()=^<>!#[]";
    private static final String ALL = UPPERCASE + LOWERCASE + NUMBERS + SPECIAL;
    private static final String NOSPECIAL = UPPERCASE + LOWERCASE + NUMBERS;

    private static SecureRandom secureRandom;
    static {
        try{
            // Prefers the SHA1PRNG algorithm from the SUN provider; if that fails, it falls back
            // to the default SecureRandom and logs the error.
            secureRandom = SecureRandom.getInstance("SHA1PRNG", "SUN");
        } catch(Exception exception) {
            secureRandom = new SecureRandom();
            logger.exception(exception);
        }
    }

    private Integer size;

    /**
     * Null, zero or negative sizes are rejected.
     */
    RandomToken(Integer size){
        if((size != null) && (size > 0)) {
            this.size = size;

        } else {
            throw new RuntimeException("Zero and negative value not supported");
        }
    }


    String generate(Boolean useSpecialChars) {
        // The pool has 78 characters with specials and 62 without; picks are independent, so
        // characters can repeat.
        String characterPool = shuffle( useSpecialChars ? ALL : NOSPECIAL);
        int poolLength = characterPool.length();
        StringBuilder builder = new StringBuilder();
        for (int counter = 0; counter < this.size; counter++) {
            builder.append(characterPool.charAt(secureRandom.nextInt(poolLength)));
        }
        return shuffle(builder.toString());
    }

    private String shuffle(String s) {
        // split("") yields one-character strings; Collections.shuffle reorders them in place
        // within the fixed-size list.
        List<String> tokens = Arrays.asList(s.split(""));
        Collections.shuffle(tokens);
        return String.join("", tokens);
    }
}
