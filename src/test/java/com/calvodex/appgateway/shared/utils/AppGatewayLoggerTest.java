/*
 * Checks how AppGatewayLogger formats messages as they reach java.util.logging, and that
 * redirectSystemStreams sends System.out and System.err into log files only for a folder inside
 * app.home.
 */
package com.calvodex.appgateway.shared.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AppGatewayLoggerTest {

    @Test
    void messagesReachJavaUtilLogging() {
        AppGatewayLogger logger = AppGatewayLogger.getLogger("logger-test");
        LogCapture capture = new LogCapture();
        // The capture handler is attached to the underlying Logger, and parent handlers are turned
        // off, so capture is the only handler that receives these records.
        logger.getInstance().addHandler(capture);
        logger.getInstance().setUseParentHandlers(false);

        // Each argument is followed by one space: "started", 3 gives "started 3 ".
        logger.info("started", 3);
        logger.exception(new IllegalStateException("timeout"), "load failed");
        AppGatewayLogger.setDebugMode(false);
        logger.debug("hidden");
        // Debug mode is static, so it is left on here.
        AppGatewayLogger.setDebugMode(true);
        logger.debug("shown");
        logger.printThreadTrace(Thread.currentThread());

        assertEquals("started 3 ", capture.messages.get(0));
        assertTrue(capture.messages.get(1).startsWith("[MESSAGE] :load failed || timeout\n[STACKTRACE]:"));
        assertEquals("[DEBUG] | shown", capture.messages.get(2));
        assertTrue(capture.messages.get(3).contains(getClass().getName() + ".messagesReachJavaUtilLogging"));
        // Four messages prove that "hidden" was dropped while debug mode was off.
        assertEquals(4, capture.messages.size());
        // The top frame is this class, because the Exception was created here.
        assertTrue(logger.stackTraceToString(new Exception()).startsWith(getClass().getName()));
    }

    @Test
    void systemStreamsGoToLogFilesInsideHome(@TempDir Path home, @TempDir Path outside) throws Exception {
        // folder is home/gateway, which already has the logs subfolder that the log files go into.
        Path folder = Files.createDirectories(home.resolve("gateway").resolve("logs")).getParent();
        // outside also has a logs folder, so it is refused for lying outside home, not for lacking
        // logs.
        Files.createDirectories(outside.resolve("logs"));
        PrintStream out = System.out;
        PrintStream err = System.err;
        System.setProperty("app.home", home.toString());
        // The streams and app.home are process-wide, so they are restored in finally even when an
        // assertion fails.
        try {
            assertThrows(IllegalAccessException.class, () -> AppGatewayLogger.redirectSystemStreams(outside.toString()));
            assertThrows(IllegalAccessException.class,
                    () -> AppGatewayLogger.redirectSystemStreams(home.resolve("missing").toString()));

            AppGatewayLogger.redirectSystemStreams(folder.toString());
            System.out.println("to out");
            System.err.println("to err");
            // Flushing writes the text to the files before the streams are replaced.
            System.out.flush();
            System.err.flush();
        } finally {
            System.setOut(out);
            System.setErr(err);
            System.clearProperty("app.home");
        }
        assertEquals("to out" + System.lineSeparator(), read(folder, "sysout.log"));
        assertEquals("to err" + System.lineSeparator(), read(folder, "syserr.log"));
    }

    private static String read(Path folder, String name) throws Exception {
        // The log files are read as UTF-8.
        return new String(Files.readAllBytes(folder.resolve("logs" + File.separator + name)), StandardCharsets.UTF_8);
    }
}
