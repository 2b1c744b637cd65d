/*
 * Joins and splits strings, checks for null, and either formats the current local time as
 * "yyyy-MM-dd HH:mm:ss" or parses such text back into epoch milliseconds in the system default
 * time zone.
 */
package com.calvodex.appgateway.shared.utils;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.StringJoiner;
import java.util.function.Function;
import java.util.function.Predicate;

public class Helpers {
    private static final DateTimeFormatter DATETIMEFORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static public class Strings {
        /**
         * Each argument goes through StringBuilder.append, so null becomes "null"; no separator is
         * inserted.
         */
        static public String append(Object... dataArray) {
            StringBuilder builder = new StringBuilder();
            for (Object data : dataArray) {
                builder.append(data);
            }
            return builder.toString();
        }

        /**
         * The separator goes only between elements, unlike CommonUtils.buildString; elements must
         * be non-null because toString() is called on them.
         */
        static public String build(List<? extends Object> dataArray, String seperator) {
            StringJoiner stringJoiner = new StringJoiner(seperator);
            dataArray.forEach(data -> stringJoiner.add(data.toString()));
            return stringJoiner.toString();
        }

        static public String[] splitCSVString(String csvString) {
            return csvString.split(",");
        } 

        static public <T> List<T> splitCSVString(String csvString, List<T> holder, Function<String, T> parser)throws Exception {
            // Null or blank input yields one null element for the parser.
            String[] arr = Validators.isNonEmptyString.test(csvString) ? csvString.split(",") : new String[1]; 
            Arrays.stream(arr).forEach(dta-> {
                                holder.add(parser.apply(dta)); 
                            });
            return holder;
        }
    }
    /**
     * The lambda reads isNonEmptyObj only when tested, so its later declaration does not matter at
     * run time.
     */
    static public Predicate<Object> isEmptyObj = obj -> { return !Helpers.isNonEmptyObj.test(obj);}; 
    static public Predicate<Object> isNonEmptyObj = obj -> { return !Objects.isNull(obj);};
    
    public static String getCurrentFormattedTime(){
        return LocalDateTime.now().format(DATETIMEFORMAT);
    }

    public static Long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Expects exactly the DATETIMEFORMAT layout; text from getCurrentFormattedTime round-trips to
     * a value with zero milliseconds.
     */
    public static long parseToEpochMillis(String formattedTime) {
        LocalDateTime dateTime = LocalDateTime.parse(formattedTime, DATETIMEFORMAT);
        return dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
