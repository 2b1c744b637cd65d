/*
 * Checks that each AgTaskState code maps back to its own constant, and that unknown or null codes
 * are refused.
 */
package com.calvodex.appgateway.shared.constants.task;

import static org.junit.jupiter.api.Assertions.*;

import com.calvodex.appgateway.shared.exceptions.AppGatewayRuntimeException;

import org.junit.jupiter.api.Test;

class AgTaskStateTest {

    @Test
    void everyCodeResolvesToItsState() {
        for (AgTaskState state : AgTaskState.values()) {
            // get() gives the code and getInstance resolves it, so the loop covers every constant.
            assertSame(state, AgTaskState.getInstance(state.get()));
        }
        assertEquals("FAILED", AgTaskState.FAILED.getMessage());
        assertEquals("disk full", AgTaskState.FAILED.setMessage("disk full").getMessage());
        // The message is stored on a shared enum constant and outlives this test, so it is cleared
        // here.
        AgTaskState.FAILED.setMessage(null);
    }

    @Test
    void unknownCodeIsRefused() {
        assertThrows(AppGatewayRuntimeException.class, () -> AgTaskState.getInstance(12345L));
        assertThrows(AppGatewayRuntimeException.class, () -> AgTaskState.getInstance(null));
    }
}
