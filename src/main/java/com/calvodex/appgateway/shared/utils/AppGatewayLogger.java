/*
 * Wraps java.util.logging loggers with helpers for joined messages, debug output and stack traces,
 * and can redirect System.out and System.err to files. getInstance registers or reuses the named
 * JDK logger through addNewLogger and sets its level from the shared DEBUGMODE flag, which
 * setDebugMode later pushes to every logger the LogManager knows. The exception helpers log at
 * WARNING, with either the full printed trace or a trace cut to a configured number of frames.
 */
package com.calvodex.appgateway.shared.utils;

import com.calvodex.appgateway.shared.utils.inout.ConsoleOut;
import com.calvodex.appgateway.shared.utils.inout.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

public class AppGatewayLogger {
    private final Logger logger;
    /**
     * Starts true, so loggers created before any setDebugMode call get Level.ALL.
     */
    public static final AtomicBoolean DEBUGMODE = new AtomicBoolean(true);
    private static final int LOG_LINE_COUNT;
    private static final HashSet<String> LOGGER_NAMES_LIST;

    static{
        // The ag.logger.exception.trace.lines property sets how many frames stackTraceToString
        // keeps: "10" gives 10, while "0" or a negative value falls back to 6. A non-numeric value
        // throws during class initialization.
        final int configuredLines = Integer.parseInt(System.getProperty("ag.logger.exception.trace.lines", "6"));
        LOG_LINE_COUNT = (configuredLines > 0) ? configuredLines : 6;
        LOGGER_NAMES_LIST = new HashSet<>();
    }

    private AppGatewayLogger(Logger logger) {
        this.logger = logger;
    }

    // Appends every stack trace element to the builder
    public void appendFullStackTrace(StackTraceElement[] stackTrace, StringBuilder builder) {
        builder.append("[STACKTRACE]: ");
        for (StackTraceElement element : stackTrace) {
            builder.append(element.toString()).append("\n");
        }
    }

    public static AppGatewayLogger getInstance(String loggerName) {
        // Each call makes a new wrapper, but JDK loggers are shared by name, so wrappers with the
        // same name log through one Logger.
        return new AppGatewayLogger(addNewLogger(loggerName));
    }

    public Logger getInstance() {
        return logger;
    }

    public static AppGatewayLogger getLogger(String name) {
        return getInstance(name);
    }

    /**
     * Appends a space after each segment, e.g. ("count", 3) logs "count 3 "; a single String
     * argument binds to info(String) instead.
     */
    public void info(Object... msgSegments) {
        StringBuilder builder = new StringBuilder();
        for (Object msg : msgSegments) {
            builder.append(msg).append(" ");
        }
        info(builder.toString());
    }

    public void info(String message) {
        logger.log(Level.INFO, message);
    }

    public void debug(String... messages) {
        StringBuilder builder = new StringBuilder();
        for (String msg : messages) {
            builder.append(msg).append(" ");
        }
        debug(builder.toString());
    }

    /**
     * Logged at FINEST, so it appears only while the logger's level lets FINEST through, as debug
     * mode's Level.ALL does.
     */
    public void debug(String message) {
        message = "[DEBUG] | " + message;
        logger.log(Level.FINEST, message);
    }

    public void log(Level level, final String message) {
        logger.log(level, message);
    }

    public void exception(final Throwable exception) {
        exception(exception, null);
    }

    /**
     * Copies at most limit frames after the header: limit 2 over five frames appends the first
     * two, and limit 0 leaves only the header.
     */
    public void appendNStackTrace(StackTraceElement[] stackTrace, StringBuilder builder, int limit) {
        builder.append("[STACKTRACE]: ");
        for (StackTraceElement element : stackTrace) {
            if (limit <= 0) {
                break;
            }
            builder.append(element.toString()).append("\n");
            limit--;
        }
    }

    /**
     * An empty message is replaced by the first stack frame; when there are no frames, that lookup
     * throws, the catch swallows it, and nothing is logged.
     */
    private void printExceptionMsg(final Throwable exception, String message) {
        try {
            if (Validators.isEmptyString.test(message)) {
                message = exception.getStackTrace()[0].toString();
            }
            logger.log(Level.WARNING, message);
        } catch (final Exception e) {
            // skip
        }
    }

    /**
     * Also resets this logger's level from DEBUGMODE on each call, overriding any level set
     * directly on the Logger.
     */
    public Boolean isDebugEnabled() {
        logger.setLevel((DEBUGMODE.get()) ? Level.ALL : Level.INFO);
        return DEBUGMODE.get();
    }

    public static void setDebugMode(final Boolean enable) {
        // Sets the flag before updating levels, so loggers that addNewLogger creates afterwards
        // pick up the same level. Every logger the LogManager has registered is updated, including
        // the root.
        Level updateLevel = enable ? Level.ALL : Level.INFO;
        DEBUGMODE.set(enable);
        updateLevel(updateLevel);
    }

    private static void updateLevel(Level level) {
        Enumeration<String> loggers = LogManager.getLogManager().getLoggerNames();
        while (loggers.hasMoreElements()) {
            String loggerName = loggers.nextElement();
            Logger.getLogger(loggerName).setLevel(level);
        }
    }

    /**
     * Logger.getLogger creates and registers the logger when the LogManager has none; the
     * lowercased name is used only for the set.
     */
    public static Logger addNewLogger(final String name) {
        LOGGER_NAMES_LIST.add(name.toLowerCase());
        Logger logger = LogManager.getLogManager().getLogger(name);
        if (Objects.isNull(logger)) {
            logger = Logger.getLogger(name);
        }
        if (Objects.nonNull(logger)) {
            Level level = DEBUGMODE.get() ? Level.ALL : Level.INFO;
            logger.setLevel(level);
        }
        return logger;
    }

    public void printThreadTrace(final Thread thread) {
        // Prefixes the ThreadGroup's toString and the thread name, each in brackets, then lists
        // every frame.
        final String threadDetails = "[" + thread.getThreadGroup() + "][" + thread.getName() + "]";
        final StringBuilder builder = new StringBuilder(threadDetails);
        appendFullStackTrace(thread.getStackTrace(), builder);
        logger.log(Level.WARNING, builder.toString());
    }

    public void exception(final Throwable exception, String message) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        exception.printStackTrace(pw);
        // Joins a caller message to the exception's own: "load failed" with "timeout" gives "load
        // failed || timeout"; an empty message leaves only the exception's message.
        message = (Validators.isEmptyString.test(message)) ? exception.getMessage() : (message + " || " + exception.getMessage());
        final String logMessage = "[MESSAGE] :" + message + "\n" + "[STACKTRACE]:" + "\n" + sw.toString();
        logger.log(Level.WARNING, logMessage);
    }

    /**
     * Returns only the first LOG_LINE_COUNT frames, with no header or exception message: six lines
     * by default.
     */
    public String stackTraceToString(Throwable exception) {
        StringBuilder builder = new StringBuilder();
        int count = LOG_LINE_COUNT;
        for (StackTraceElement element : exception.getStackTrace()) {
            if (count <= 0)
                break;
            builder.append(element.toString()).append("\n");
            count--;
        }
        return builder.toString();
    }

    /**
     * Needs an existing folder that contains a logs subfolder, because createNewFile throws
     * IOException when the parent directory is missing; both paths must also pass
     * FileUtils.isFileAccessAllowed against the app.home property.
     */
    public static void redirectSystemStreams(final String logFolderPath) throws IOException, IllegalAccessException {
        final File folder = new File(logFolderPath);
        if(!folder.isDirectory()){
            throw new IllegalAccessException("Invalid file path");
        }
        final File errFilePath = new File(logFolderPath+File.separator+"logs"+File.separator+"syserr.log");
        final File outFilePath = new File(logFolderPath+File.separator+"logs"+File.separator+"sysout.log");

        if(FileUtils.isFileAccessAllowed(System.getProperty("app.home"), errFilePath.getPath(), false, false)
            && FileUtils.isFileAccessAllowed(System.getProperty("app.home"), outFilePath.getPath(), false, false)){
            if(!errFilePath.exists()){
                errFilePath.createNewFile();
            }

            if(!outFilePath.exists()){
                outFilePath.createNewFile();
            }

            // FileOutputStream opened without append truncates, so each redirect starts both logs
            // empty.
            final FileOutputStream errorFileOutputStream = new FileOutputStream(errFilePath);
            final FileOutputStream outFileOutputStream = new FileOutputStream(outFilePath);
            final PrintStream errorStream = new PrintStream(errorFileOutputStream);
            final PrintStream outStream = new PrintStream(outFileOutputStream);
            try {
                System.setOut(outStream);
                System.setErr(errorStream);
            }catch (Exception exception){
                ConsoleOut.println(exception.getMessage());
            }finally {
                // Registered even when swapping the streams fails, so the opened files are closed
                // at JVM shutdown; an IOException there is rethrown unchecked inside the hook
                // thread.
                Runtime.getRuntime().addShutdownHook(new Thread(()->{
                    ConsoleOut.println("Closing io streams");
                    try {
                        errorFileOutputStream.close();
                        errorStream.close();
                    }catch (IOException exception){
                        throw new RuntimeException(exception);
                    }
                    try {
                        outFileOutputStream.close();
                        outStream.close();
                    }catch (IOException exception){
                        throw new RuntimeException(exception);
                    }
                },"LogStreamClose"));
            }
        } else {
            throw new IllegalAccessException("File path is invalid!!");
        }
    }
}
