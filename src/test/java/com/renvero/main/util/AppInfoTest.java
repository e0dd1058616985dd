/*
 * Checks isPhoneNumber and isValidIdCard on lists whose valid entries come first, with null giving
 * false for both.
 */
package com.renvero.main.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AppInfoTest {

    @Test
    public void phoneIsElevenDigitsStartingWithOne() {
        String[] phones = {"13912345678", "10000000000", "23912345678", "1391234567", "139123456789", "1391234567a", " 13912345678", ""};
        for (int i = 0; i < phones.length; i++) {
            // Only the first two are valid, being eleven digits that start with 1; a wrong first
            // digit, a wrong length, a letter, a leading space or an empty string fail.
            assertEquals(phones[i], i < 2, AppInfo.isPhoneNumber(phones[i]));
        }
        assertEquals(false, AppInfo.isPhoneNumber(null));
    }

    @Test
    public void idNumberNeedsTheCheckDigitOrTheOldFifteenDigitForm() {
        String[] cards = {"11010519491231002X", "11010519491231002x", "440524188001010014", "110105491231002",
                "110105194912310021", "44052418800101001X", "11010519491231002", "1101051949123100XX", "11010549123100a", ""};
        for (int i = 0; i < cards.length; i++) {
            // Only the first four are valid: eighteen characters ending in the right check digit,
            // X in either case, or the fifteen-digit form.
            assertEquals(cards[i], i < 4, AppInfo.isValidIdCard(cards[i]));
        }
        assertEquals(false, AppInfo.isValidIdCard(null));
    }
}
