/*
 * Checks the app's Base64 against java.util.Base64 on lengths 0 to 6 and 256, which cover every
 * padding case. Decoding must skip whitespace but give null for a wrong length or padding, nonzero
 * leftover bits, data after padding, or characters outside the alphabet.
 */
package com.renvero.main.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class Base64Test {

    @Test
    public void roundTripsEveryPaddingAndRefusesBadInput() {
        byte[] all = new byte[256];
        for (int i = 0; i < all.length; i++) {
            // 37 is odd, so i * 37 taken modulo 256 runs through all 256 byte values exactly once.
            all[i] = (byte) (i * 37);
        }
        for (int n : new int[]{0, 1, 2, 3, 4, 5, 6, 256}) {
            byte[] data = java.util.Arrays.copyOf(all, n);
            String encoded = Base64.encode(data);
            assertEquals(java.util.Base64.getEncoder().encodeToString(data), encoded);
            assertArrayEquals(data, Base64.decode(encoded));
        }
        assertArrayEquals("ABC".getBytes(), Base64.decode(" QU\nJD\t"));
        for (String bad : new String[]{"QQ=", "QR==", "QUJ=", "Q===", "QQ==QUJD", "QU@D", "QUJ\u00ff"}) {
            assertNull(bad, Base64.decode(bad));
        }
    }
}
