/*
 * Null-or-empty predicates for strings and Longs, plus a check on a Long-carrying ResultObject;
 * the class holds only static predicates.
 */
package com.calvodex.appgateway.shared.utils;

import com.calvodex.appgateway.shared.constants.AgSharedConstants;
import com.calvodex.appgateway.shared.dataobjects.result.ResultObject;

import java.util.function.Predicate;

public class Validators {
    private Validators(){}

    public static Predicate<String> isNonEmptyString = stringValue -> stringValue != null && !stringValue.trim().isEmpty();

    public static Predicate<String> isEmptyString = str -> { return !isNonEmptyString.test(str);};

    /**
     * A value equal to AgSharedConstants.LONG_ZERO counts as empty, like null.
     */
    public static Predicate<Long> isNonEmptyLong = longValue -> null != longValue && !AgSharedConstants.LONG_ZERO.equals(longValue);

    public static Predicate<Long> isEmptyLong = longValue -> { return !isNonEmptyLong.test(longValue);};

    /**
     * A compareTo result below 0 means the value is greater than LONG_ZERO.
     */
    public static Predicate<Long> isNonEmptyPositiveLong = longValue -> isNonEmptyLong.test(longValue) && 0 > AgSharedConstants.LONG_ZERO.compareTo(longValue);

    /**
     * resultData() is checked only after status() is true and isNullOrEmpty() is false.
     */
    public static Predicate<ResultObject<Long>> isResultObjValidLong = resultLongObj -> resultLongObj.status() && !resultLongObj.isNullOrEmpty() && isNonEmptyLong.test(resultLongObj.resultData());

}
