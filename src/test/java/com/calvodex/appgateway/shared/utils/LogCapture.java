/*
 * Keeps the raw message text of each record that a logger publishes.
 */
package com.calvodex.appgateway.shared.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

/**
 * Keeps the messages a java.util.logging logger publishes.
 */
public class LogCapture extends Handler {
    public final List<String> messages = new ArrayList<>();

    /**
     * publish is synchronized because records can come from other threads.
     */
    @Override
    public synchronized void publish(LogRecord record) {
        messages.add(record.getMessage());
    }

    /**
     * Nothing is buffered, so flush and close do nothing.
     */
    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
