/*
 * Holds a debug-log wrapper and two input checks; the ID check uses a weighted digit sum that
 * picks the expected last char from a table.
 */
package com.renvero.main.util;

import android.util.Log;

/**
 * Logging and the input rules for phone and ID card numbers.
 */
public class AppInfo {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_DIGITS = "10X98765432";

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * A resident ID number: 18 characters whose last is the GB 11643 check digit of the first 17,
     * or the old form of 15 digits.
     */
    public static boolean isValidIdCard(String card) {
        if (card == null) {
            return false;
        }
        // Fifteen digits pass with no check-digit test.
        if (card.matches("\\d{15}")) {
            return true;
        }
        if (!card.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (card.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Example: seventeen 1s weigh 100 in total, 100 % 11 is 1, and index 1 of ID_CHECK_DIGITS
        // is '0', so "111111111111111110" passes. A trailing lowercase x is compared as 'X'.
        return Character.toUpperCase(card.charAt(17)) == ID_CHECK_DIGITS.charAt(sum % 11);
    }
}
