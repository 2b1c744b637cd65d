/*
 * Checks the FileUtils readers and writers, with their append flag, and the checks that keep paths
 * inside a home folder.
 */
package com.calvodex.appgateway.shared.utils.inout;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilsTest {
    /**
     * JUnit creates a fresh folder for each test.
     */
    @TempDir
    Path home;

    @Test
    void propertiesAndContentsAreReadAndWritten() throws IOException {
        File conf = home.resolve("gateway.conf").toFile();
        FileUtils.io.fileWriter(conf, false, stream -> write(stream, "port=8443\n"));
        // true appends, so the file holds both properties.
        FileUtils.io.fileWriter(conf, true, stream -> write(stream, "name=gw\n"));
        assertEquals("8443", FileUtils.io.loadPropertiesFromFile(conf.getPath()).getProperty("port"));
        assertEquals("gw", FileUtils.io.loadPropertiesFromFile(conf.getPath()).getProperty("name"));
        // A missing file gives empty properties instead of an error.
        assertTrue(FileUtils.io.loadPropertiesFromFile(home.resolve("none").toString()).isEmpty());

        Path text = home.resolve("text.txt");
        Files.createFile(text);
        FileUtils.nio.fileWriter(text, false, "a\nb");
        FileUtils.nio.fileWriter(text, true, "\nc");
        // The reader joins lines without separators: "a\nb" plus "\nc" reads as "abc".
        assertEquals("abc", FileUtils.nio.fileReader(text.toFile()));
        // false overwrites, leaving only "d".
        FileUtils.nio.fileWriter(text, false, "d");
        assertEquals("d", FileUtils.nio.fileReader(text.toFile()));
    }

    @Test
    void pathsOutsideHomeAreRefused() throws IOException {
        String homeDir = home.toString();
        assertEquals("a" + File.separator + "b", FileUtils.buildPathString("a", "b"));
        // A file inside home is allowed even when it does not exist yet.
        assertTrue(FileUtils.isFileAccessAllowed(homeDir, FileUtils.buildPathString(homeDir, "new.log"), false, false));
        assertFalse(FileUtils.isFileAccessAllowed(homeDir, home.getParent().resolve("other").toString(), true, true));
        // A ".." step that leaves home is refused.
        assertFalse(FileUtils.isFileAccessAllowed(homeDir, FileUtils.buildPathString(homeDir, "..", "x.log"), false, false));
        // A sibling folder whose name starts with home's name is not counted as inside home.
        assertFalse(FileUtils.isFileInsideHomeDir(homeDir, homeDir + "2"));
        // The server home is the parent of the canonical working folder.
        assertEquals(new File(".").getCanonicalFile().getParent(), FileUtils.getServerHome());
    }

    /**
     * A failed write becomes an unchecked exception, which fails the test.
     */
    private static void write(java.io.OutputStream stream, String text) {
        try {
            stream.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException exception) {
            throw new RuntimeException(exception);
        }
    }
}
