/*
 * Null-safe blank checks: null and whitespace-only strings count as blank, and the two methods
 * always return opposite results.
 */
package com.yy.base.util;

public class StringUtils {

    public static boolean isNotBlank(String string) {
        return string != null && !"".equals(string.trim());
    }

    public static boolean isBlank(String string) {
        return string == null || "".equals(string.trim());
    }
}
