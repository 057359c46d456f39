package com.aldemex.yql.common.utils;

public class CheckUtils {

    /**
     * Whether the text is between min and max characters long (both included).
     */
    public static boolean isCount(String text, int min, int max) {
        return text != null && text.length() >= min && text.length() <= max;
    }
}
