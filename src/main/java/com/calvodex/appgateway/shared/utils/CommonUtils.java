/*
 * Static string, stream and JSON helpers: blank/null predicates, CSV splitting into
 * caller-supplied lists, positional placeholder substitution, reading a UTF-8 stream fully into a
 * string, and copying an Iterable into a JSONArray. The predicates are static lambda fields called
 * through test().
 */
package com.calvodex.appgateway.shared.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.json.JSONArray;

public class CommonUtils {
  /**
   * Null, empty and whitespace-only strings fail; " a " passes, since only a trimmed copy is
   * checked.
   */
  static public Predicate<String> isNonEmptyString = str -> { 
                                                     return null != str &&
                                                        !str.trim().isEmpty() &&
                                                        !"".equals(str.trim());
                                                    };

  static public Predicate<String> isEmptyString = str -> { return !isNonEmptyString.test(str);};
  
  static public Predicate<Object> isNonEmptyObj = obj -> { return !Objects.isNull(obj);};

  static public Predicate<Object> isEmptyObj = obj -> { return !isNonEmptyObj.test(obj);}; 

  /**
   * Parent of the canonical working directory, or null when that directory is a filesystem root;
   * IOException is rethrown unchecked.
   */
  static public Supplier<String> getCurrentFileParentPath = () -> {
                                                              String path = null;
                                                              try {
                                                                path = new File(".").getCanonicalFile().getParent();
                                                              } catch(IOException e) {
                                                                throw new RuntimeException(e);
                                                              }
                                                              return path;
                                                            };

  /**
   * The separator follows every element, including the last: {"a","b"} with "," gives "a,b,".
   */
  static public String buildString(String[] serverUrl, String seperator) {  
    StringBuilder builder = new StringBuilder();
    Arrays.stream(serverUrl).forEach(data -> {
                                  builder.append(data)
                                              .append(seperator);
                                  });
    return builder.toString();
  }

  static public String[] splitCSVString(String csvString) {
    return csvString.split(",");
  }

  static public <T> List<T> splitCSVString(String csvString, List<T> holder) throws Exception {
    // Pieces pass through unchanged via an unchecked cast, so the added entries are Strings
    // whatever T is.
    return splitCSVString(csvString, holder, fn -> (T)fn);
  }

  static public <T> List<T> splitCSVString(String csvString, List<T> holder, Function<String, T> parser) throws Exception {
    // Null or blank input becomes a one-element array holding null, so the parser is called once
    // with null.
    String[] arr = isNonEmptyString.test(csvString) ? csvString.split(",") : new String[1]; 
    Arrays.stream(arr).forEach(dta-> {
                        holder.add(parser.apply(dta)); 
                    });
    return holder;
  }

  /**
   * Replaces every "{0}", "{1}", ... with args in index order: ("{0}-{1}-{0}", "a", "b") gives
   * "a-b-a". An earlier value that contains a later placeholder is replaced too.
   */
  static public String formatString(String mainString, String... args) {
    int length = args.length;
    for(int iter=0; iter<length; iter++) {
      String currentSubStr = args[iter];
      String placeholder = String.format("{%d}", iter);
      mainString = mainString.replace(placeholder, currentSubStr);
    }
    return mainString;
  }

  static public String getStringInputStreamReader(InputStream inStream) throws IOException{
    StringBuilder textBuilder = new StringBuilder();
    // Decoded as UTF-8; closing the reader here also closes the caller's stream.
    try (InputStreamReader stream = new InputStreamReader(inStream, StandardCharsets.UTF_8);
            Reader reader = new BufferedReader(stream)) {
      int charCode = 0;
      while (-1 != (charCode = reader.read())) {
        textBuilder.append((char) charCode);
      }
    }
    return textBuilder.toString();
  } 

  public static JSONArray getJSONArrayForIterable(Iterable objects) {
    JSONArray array = new JSONArray();
    objects.forEach(data -> { array.put(data); });
    return array;
  }
}
