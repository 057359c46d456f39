/*
 * Turns server strings into int, long or double numbers, giving 0 instead of throwing.
 */
package com.aldemex.yql.common.utils;

/**
 * Number parsing of server strings: an empty or unparsable value gives 0.
 */
public class CHGUtils {

    public static int parseInt(String s) {
        try {
            // A null string fails in trim() and is caught with the parse error, so null, "" and
            // "12a" all give 0, while " 12 " gives 12.
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    public static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0d;
        }
    }
}
