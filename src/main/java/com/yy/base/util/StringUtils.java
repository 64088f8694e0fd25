package com.yy.base.util;

import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

public class StringUtils {

    static {
        Pattern.compile("\\[em\\d=\\d+\\]");
        Pattern.compile("^回复(\\d+)楼：.*$");
        Pattern.compile("&#(\\d+?);");
        new SimpleDateFormat("H:m");
        new SimpleDateFormat("E");
        new SimpleDateFormat("M-d H:m");
        new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * Whitespace-only strings count as blank, since the value is trimmed before comparing with the
     * empty string.
     */
    public static boolean isNotBlank(String string) {
        return string != null && !"".equals(string.trim());
    }

    public static boolean isBlank(String string) {
        return string == null || "".equals(string.trim());
    }
}
