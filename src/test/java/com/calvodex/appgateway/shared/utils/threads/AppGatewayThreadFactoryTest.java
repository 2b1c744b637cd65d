/*
 * Checks how AppGatewayThreadFactory names threads, sets their priority and daemon flag, and
 * routes uncaught exceptions to its default logger or to a handler that is set.
 */
package com.calvodex.appgateway.shared.utils.threads;

import static org.junit.jupiter.api.Assertions.*;

import com.calvodex.appgateway.shared.utils.AppGatewayLogger;
import com.calvodex.appgateway.shared.utils.LogCapture;

import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

class AppGatewayThreadFactoryTest {
    /** The first factory of the test run: no other test class creates one. */
    private static final AppGatewayThreadFactory FIRST = AppGatewayThreadFactory.getInstance("Http");

    /**
     * Throws out of run, so the thread ends through its uncaught-exception handler.
     */
    private static final Runnable FAILING = () -> {
        throw new IllegalStateException("boom");
    };

    @Test
    void poolsAndThreadsAreNumberedFromOne() {
        Thread first = FIRST.newThread(() -> { });
        // Names take the form "Ag-tp <pool> <name>-t <thread>", with both counters starting at 1.
        assertEquals("Ag-tp 1 Http-t 1", first.getName());
        // A given name is lowercased and takes the place of "t". The thread counter is shared
        // across the factory, so this is thread 2.
        assertEquals("Ag-tp 1 Http-worker 2", FIRST.newThread("Worker", () -> { }).getName());
        // Without a priority or daemon setting, threads have normal priority and are not daemons.
        assertEquals(Thread.NORM_PRIORITY, first.getPriority());
        assertFalse(first.isDaemon());

        Thread daemon = AppGatewayThreadFactory.getInstance("Jobs", 8).useDeamon(true).newThread(() -> { });
        // The pool number depends on the test order, so only the pattern is checked.
        assertTrue(daemon.getName().matches("Ag-tp \\d+ Jobs-t 1"), daemon.getName());
        assertEquals(8, daemon.getPriority());
        assertTrue(daemon.isDaemon());
    }

    @Test
    void uncaughtExceptionIsLoggedByDefault() throws InterruptedException {
        LogCapture capture = new LogCapture();
        Logger log = AppGatewayLogger.getLogger("thread-default-dumplog").getInstance();
        log.addHandler(capture);
        log.setUseParentHandlers(false);

        Thread thread = AppGatewayThreadFactory.getInstance("Failing").newThread(FAILING);
        thread.start();
        // join returns after the handler has run, so the log can be checked.
        thread.join();

        assertEquals(1, capture.messages.size());
        // The entry holds the thread name, then " || ", then the exception message.
        assertTrue(capture.messages.get(0).contains(thread.getName() + " || boom"), capture.messages.get(0));
    }

    @Test
    void uncaughtExceptionGoesToTheHandlerSet() throws InterruptedException {
        // AtomicReference carries the exception from the worker thread to this one.
        AtomicReference<Throwable> caught = new AtomicReference<>();
        Thread thread = AppGatewayThreadFactory.getInstance("Handled")
                .setUncaughtExceptionHandler((t, e) -> caught.set(e)).newThread(FAILING);
        thread.start();
        thread.join();

        assertEquals("boom", caught.get().getMessage());
    }
}
