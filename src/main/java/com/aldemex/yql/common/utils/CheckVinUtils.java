package com.aldemex.yql.common.utils;

/**
 * VIN check of ISO 3779 / FMVSS 115: 17 characters of digits and the letters other than I, O and
 * Q, whose 9th character is the check digit (the weighted sum of the transliterated characters
 * modulo 11, "X" for 10).
 */
public class CheckVinUtils {

    private static final int[] WEIGHTS = {8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2};

    /** Values of A to Z; 0 marks I, O and Q, which a VIN may not contain. */
    private static final int[] LETTER_VALUES = {
            1, 2, 3, 4, 5, 6, 7, 8, 0, 1, 2, 3, 4, 5, 0, 7, 0, 9, 2, 3, 4, 5, 6, 7, 8, 9};

    public static boolean checkVIN(String vin) {
        if (vin == null || vin.length() != 17) {
            return false;
        }
        String upper = vin.toUpperCase();
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = upper.charAt(i);
            int value;
            if (c >= '0' && c <= '9') {
                value = c - '0';
            } else if (c >= 'A' && c <= 'Z' && LETTER_VALUES[c - 'A'] != 0) {
                value = LETTER_VALUES[c - 'A'];
            } else {
                return false;
            }
            sum += value * WEIGHTS[i];
        }
        int check = sum % 11;
        char expected = check == 10 ? 'X' : (char) ('0' + check);
        return upper.charAt(8) == expected;
    }
}
