package com.calvodex.appgateway.shared.utils.inout;

import com.calvodex.appgateway.shared.utils.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.Properties;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Stream;

public class FileUtils {

  
    private static final Logger LOGGER = Logger.getLogger(FileUtils.class.getName());

    /**
     * Resolved once at class load from the working directory. getServerHome tries again if this
     * came out null or blank.
     */
    private static String serverHome = CommonUtils.getCurrentFileParentPath.get();

    public static String getServerHome(){
      if(CommonUtils.isEmptyString.test(serverHome)){
        serverHome = CommonUtils.getCurrentFileParentPath.get();
      }
      return serverHome;
    }

    public static class io {

        public static Properties loadPropertiesFromFile(String path) 
        {
          Properties properties = new Properties();
          try {
            File confFile = new File(path);
            // A missing or unreadable file gives empty Properties; failures are logged at INFO and
            // never thrown. Properties.load reads ISO-8859-1.
            if (confFile.exists()) {
              try(FileInputStream fileInputStream = new FileInputStream(confFile);) {
                properties.load(fileInputStream);
              } catch(Exception exception) {
                LOGGER.log(Level.INFO, exception.getMessage(), exception);
              }
            }
          } catch(Exception exception) {
            LOGGER.log(Level.INFO, exception.getMessage(), exception);
          }
          return properties;
        }

        public static void fileWriter(File path, Boolean append, Consumer<FileOutputStream> exec) throws IOException {
            // A null append throws NullPointerException. The stream is closed when the consumer
            // returns, so the consumer must not keep it.
            try (FileOutputStream writeStream = new FileOutputStream(path, append)) {
              exec.accept(writeStream);
            }
        }
    }

    public static class nio {
        public static String fileReader(File path) throws IOException{
          StringBuilder result = new StringBuilder();
          try (Stream<String> stream = Files.lines( Paths.get(path.toURI()), StandardCharsets.UTF_8))
            {
                // Files.lines strips line terminators, so the lines are joined with nothing
                // between them: "a\nb" gives "ab". Malformed UTF-8 throws UncheckedIOException
                // here.
                stream.forEach(result::append);
            }
          return result.toString();
        }

        public static void fileWriter(Path filePath, Boolean append, String content) throws IOException {
            // isWritable is false for a path that does not exist, so such a path is skipped
            // without an exception.
            if (!Files.isWritable(filePath)) {
                return;
            }
            // A null append throws NullPointerException.
            if (!append) {
              Files.write(filePath, content.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.WRITE);
              return;
            }
            // APPEND alone requires the file to exist already.
            Files.write(filePath, content.getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
        }
    }

    public static String buildPathString(String... segments) {
      StringBuilder path = new StringBuilder();
      Arrays.stream(segments).forEach(pathSeg -> path.append(pathSeg).append(File.separator));
      // Drops the trailing separator: ("a","b") gives "a/b" on Unix. With no segments the length
      // is 0, so this throws.
      path.setLength(path.length() - 1);
      return path.toString();
    }

    /**
     * Checks if provided file is accessible or not. The path must be inside the home directory;
     * otherwise access is denied.
     *    1. If it is a file: read-only access needs the file readable and either isDirReadOnly set or a writable home directory;
     *       write access needs the file writable.
     *    2. If it is a directory: read-only access needs it readable; write access needs it writable.
     *    3. If it does not exist: access depends on the home directory being readable (read-only) or writable.
     * @param homeDir
     * @param fullFilePath
     * @param isFileReadOnly
     * @param isDirReadOnly
     * @return true if access is allowed
     */
    public static boolean isFileAccessAllowed(String homeDir, String fullFilePath, boolean isFileReadOnly, boolean isDirReadOnly) {
        // Assume that file can't be accessed:
        boolean isAccessible = false;
        File file = new File(fullFilePath);
        // If canonical paths cannot be resolved, an IOException is caught and the method returns
        // false.
        try {
            // Check sandbox:
            if (isFileInsideHomeDir(homeDir, fullFilePath)) {
                // yes file is inside root dir.
                if (file.isFile()) {
                    // It's file
                    isAccessible = (isFileReadOnly ? file.canRead() && (isDirReadOnly || new File(homeDir).canWrite()) : file.canWrite());
                } else if (file.isDirectory()) {
                    // It's Directory
                    isAccessible = (isFileReadOnly ? Files.isReadable(file.toPath()) : file.canWrite());
                } else if (!file.exists()) {
                    // Or it does not exists
                    // Access then depends on the home directory.
                    isAccessible = (isFileReadOnly ? Files.isReadable(new File(homeDir).toPath()) : new File(homeDir).canWrite());
                }
            } else {
                // Not sandboxed. Can't allow access
                isAccessible = false;
            }
        } catch (IOException exception) {
            // I/O error while resolving canonical paths.
            LOGGER.log(Level.SEVERE, "Exception while checking file accessibility", exception);
        }
        return isAccessible;
    }

    /**
     * Canonical paths resolve ".." and symbolic links, so a link inside home that points outside
     * is rejected. The home directory itself counts as inside.
     */
    public static boolean isFileInsideHomeDir(String homeDir, String filePath) throws IOException {
        // Compare whole path elements so a sibling like "home2" does not match "home".
        if (new File(filePath).getCanonicalFile().toPath().startsWith(new File(homeDir).getCanonicalFile().toPath())) {
            // File is in sandbox
            return true;
        }
        return false;
    }
}
