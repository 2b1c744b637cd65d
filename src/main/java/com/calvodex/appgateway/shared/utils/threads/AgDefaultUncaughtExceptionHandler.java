package com.calvodex.appgateway.shared.utils.threads;

import com.calvodex.appgateway.shared.utils.AppGatewayLogger;

/**
 * Logs an exception that ended a thread, with the thread's name, through the logger it is named
 * for.
 */
public class AgDefaultUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final AppGatewayLogger logger;

    public AgDefaultUncaughtExceptionHandler(String loggerName) {
        this.logger = AppGatewayLogger.getLogger(loggerName);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        logger.exception(exception, "Uncaught exception in thread " + thread.getName());
    }
}
