package com.calvodex.appgateway.shared.utils.inout;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * Prints to the process's real standard output, which stays in place after System.out is
 * redirected to a file.
 */
public class ConsoleOut {
    private static final PrintStream CONSOLE = new PrintStream(new FileOutputStream(FileDescriptor.out), true);

    public static void println(String message) {
        CONSOLE.println(message);
    }
}
