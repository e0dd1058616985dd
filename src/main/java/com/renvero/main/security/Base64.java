/*
 * Encodes byte arrays to Base64 text and decodes text back, using lookup tables built once in
 * static blocks. encode walks the input three bytes at a time and splits each group into four
 * 6-bit indexes into ENCODE_TABLE, then pads the one or two leftover bytes. decode first compacts
 * away whitespace and checks the length. It then decodes all groups but the last, and handles the
 * last group apart so it can deal with padding and size the result. Both methods are static and
 * keep no state between calls.
 */
package com.renvero.main.security;

/**
 * Standard Base64 alphabet with '=' padding and no line breaks in the output. decode returns null
 * instead of throwing on bad input.
 */
public final class Base64 {

    private static char PAD = '=';

    /**
     * Every slot starts at -1, and any char outside the alphabet, '=' included, keeps it.
     * isBase64Char relies on that -1.
     */
    private static byte[] DECODE_TABLE = new byte[128];
    /**
     * Maps each value 0 to 63 to its char, the inverse of DECODE_TABLE over the 64 alphabet chars,
     * so the two static blocks must stay in step.
     */
    private static char[] ENCODE_TABLE = new char[64];

    static {
        int i;
        for (i = 0; i < 128; i++) {
            DECODE_TABLE[i] = (byte) -1;
        }

        // Uppercase gives 0 to 25, lowercase 26 to 51 and digits 52 to 61, so 'A' is 0, 'a' is 26
        // and '0' is 52.
        for (i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }

        for (i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }

        for (i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }

        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;
    }


    static {
        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }

        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }

        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';

    }

    private static boolean isWhitespace(char ch) {
        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
    }

    private static boolean isPadChar(char ch) {
        return ch == PAD;
    }


    private static boolean isBase64Char(char ch) {
        // The range check must come first, because a char of 128 or above would index past the
        // table.
        return ch < 128 && DECODE_TABLE[ch] != -1;
    }


    /**
     * Null gives null and an empty array gives "". The output has four chars for each started
     * 3-byte group. For example, 5 bytes is 40 bits, so n = 1 and mod = 16, which gives 8 chars
     * ending in one '='.
     */
    public static String encode(byte[] data) {
        char[] out = null;
        if (data == null) {
            return null;
        } else {
            // Counting in bits, len / 24 is the number of full 3-byte groups, and len % 24 is 0, 8
            // or 16 for zero, one or two leftover bytes.
            int len = data.length * 8;
            if (len == 0) {
                return "";
            }
            int mod = len % 24;
            int n = len / 24;

            // A partial group still takes four output chars, and the unused ones are filled with
            // '='.
            if (mod != 0) {
                out = new char[4 * (n + 1)];
            } else {
                out = new char[4 * n];
            }

            // full 3-byte groups; the remaining 1 or 2 bytes are handled below
            for (int i = 0, index = 0, outIndex = 0; i < n; i++) {
                int d1;
                int d2;
                int d3;

                // Each byte widens to int with its sign, so 0x80 arrives as -128; the masks and
                // XOR branches below keep only the intended bits.
                d1 = data[index++];
                d2 = data[index++];
                d3 = data[index++];

                // These are the low bits of each byte that move into the next output char: the low
                // 2 of d1, the low 4 of d2 and the low 6 of d3.
                byte using_d1_6_bit = (byte) (d1 & 0x3);
                byte using_d2_4_bit = (byte) (d2 & 0xF);
                byte using_d3_2_bit = (byte) (d3 & 0x3F);

                byte d1_6_bit;
                byte d2_4_bit;
                byte d3_2_bit;

                // Java bytes are signed and >> copies the sign bit. For a negative byte the XOR
                // clears the copied top bits: 0xFF >> 2 gives -1, and XOR 0xC0 leaves 63.
                if ((d1 & 0x80) == 0) {
                    d1_6_bit = (byte) (d1 >> 2);
                } else {
                    d1_6_bit = (byte) ((d1 >> 2) ^ 0xC0);
                }

                if ((d2 & 0x80) == 0) {
                    d2_4_bit = (byte) (d2 >> 4);
                } else {
                    d2_4_bit = (byte) ((d2 >> 4) ^ 0xF0);
                }

                if ((d3 & 0x80) == 0) {
                    d3_2_bit = (byte) (d3 >> 6);
                } else {
                    d3_2_bit = (byte) ((d3 >> 6) ^ 0xFC);
                }

                // Example for "Man" (77, 97, 110): 77 >> 2 is 19 ('T'). 97 >> 4 is 6, and with (77
                // & 3) << 4 = 16 it gives 22 ('W'). 110 >> 6 is 1, and with (97 & 0xF) << 2 = 4 it
                // gives 5 ('F'). 110 & 0x3F is 46 ('u'), so the output is "TWFu".
                out[outIndex++] = ENCODE_TABLE[d1_6_bit];

                out[outIndex++] = ENCODE_TABLE[d2_4_bit | (using_d1_6_bit << 4)];

                out[outIndex++] = ENCODE_TABLE[d3_2_bit | (using_d2_4_bit << 2)];

                out[outIndex++] = ENCODE_TABLE[using_d3_2_bit];
            }

            // One leftover byte makes two chars plus two pads. Two leftover bytes make three chars
            // plus one pad.
            if (mod == 8) {
                // One leftover byte: for 77, 77 >> 2 = 19 gives 'T' and (77 & 3) << 4 = 16 gives
                // 'Q', so the tail is "TQ==".
                byte b1 = data[data.length - 1];
                byte b1_6_bit;
                byte b1_6_2_bit;

                byte using_b1_2_bit = (byte) (b1 & 0x3);

                if ((b1 & 0x80) == 0) {
                    b1_6_bit = (byte) (b1 >> 2);
                } else {
                    b1_6_bit = (byte) ((b1 >> 2) ^ 0xC0);
                }

                b1_6_2_bit = (byte) (using_b1_2_bit << 4);

                out[out.length - 4] = ENCODE_TABLE[b1_6_bit];

                out[out.length - 3] = ENCODE_TABLE[b1_6_2_bit];
                out[out.length - 2] = PAD;
                out[out.length - 1] = PAD;
            } else if (mod == 16) {
                // Two leftover bytes, written to the last four slots. For 77 and 97 the chars are
                // 'T', then 'W' from 6 | 16 = 22, then 'E' from (97 & 0xF) << 2 = 4, giving
                // "TWE=".
                byte b1 = data[data.length - 2];
                byte b2 = data[data.length - 1];

                byte b1_6_bit;

                byte b1_using_2_bit = (byte) (b1 & 0x3);

                byte b2_using_4_bit = (byte) (b2 & 0xF);
                byte b1_using_2_bit_shift_4_bit = (byte) (b1_using_2_bit << 4);
                byte b2_using_4_bit_shift_2_bit;

                if ((b1 & 0x80) == 0) {
                    b1_6_bit = (byte) (b1 >> 2);
                } else {
                    b1_6_bit = (byte) ((b1 >> 2) ^ 0xC0);
                }


                if ((b2 & 0x80) == 0) {
                    b2_using_4_bit_shift_2_bit = (byte) (b2 >> 4);
                } else {
                    b2_using_4_bit_shift_2_bit = (byte) ((b2 >> 4) ^ 0xF0);
                }

                out[out.length - 4] = ENCODE_TABLE[b1_6_bit];

                out[out.length - 3] = ENCODE_TABLE[b2_using_4_bit_shift_2_bit | b1_using_2_bit_shift_4_bit];

                out[out.length - 2] = ENCODE_TABLE[b2_using_4_bit << 2];

                out[out.length - 1] = PAD;
            }

            return new String(out);
        }

    }

    /**
     * Null gives null, and whitespace-only input gives an empty array. The result is null if the
     * length after dropping whitespace is not a multiple of four, or if any non-alphabet char
     * appears.
     */
    public static byte[] decode(String s) {
        byte[] result = null;
        if (s == null) {
            return null;
        } else {
            // toCharArray gives a fresh array, so compacting it leaves s unchanged.
            char[] data = s.toCharArray();
            // This compacts data in place, so only the first len chars are meaningful afterwards.
            int len = removeWhitespace(data);
            // The check uses the compacted length, so whitespace may sit anywhere, even inside a
            // group: "TW Fu" decodes like "TWFu".
            if (len % 4 != 0) {
                return null;
            }
            int n = len / 4;

            if (n == 0) {
                return new byte[0];
            }

            char d1, d2, d3, d4;

            byte d1_first_6_bit, d2_first_6_bit, d3_first_6_bit, d4_first_6_bit;

            byte d1_2_bit, d1_4_bit, d2_2_bit, d2_4_bit, d3_2_bit, d3_4_bit;

            // Sized for a full final group and trimmed below if padding is found. "QUJD" gives 3
            // bytes and "QQ==" gives 1.
            byte[] binaryData = new byte[n * 3];

            // Covers every group except the last, since only the last may carry padding. An '='
            // earlier fails isBase64Char.
            for (int i = 0, dataIndex = 0; i < n - 1; i++) {
                d1 = data[dataIndex++];
                d2 = data[dataIndex++];
                d3 = data[dataIndex++];
                d4 = data[dataIndex++];

                if (!isBase64Char(d1)) {
                    return null;
                }

                if (!isBase64Char(d2)) {
                    return null;
                }

                if (!isBase64Char(d3)) {
                    return null;
                }

                if (!isBase64Char(d4)) {
                    return null;
                }

                d1_first_6_bit = DECODE_TABLE[d1];
                d2_first_6_bit = DECODE_TABLE[d2];
                d3_first_6_bit = DECODE_TABLE[d3];
                d4_first_6_bit = DECODE_TABLE[d4];

                // Rebuilds 24 bits from four 6-bit values. For "TWFu" (19, 22, 5, 46): 19 << 2 |
                // 22 >> 4 = 77, then (22 & 0xF) << 4 | 5 >> 2 = 97, and 5 << 6 keeps 64 after the
                // byte cast, so 64 | 46 = 110.
                d1_2_bit = (byte) (d1_first_6_bit << 2);
                d1_4_bit = (byte) (d2_first_6_bit >> 4);
                d2_2_bit = (byte) ((d2_first_6_bit & 0xF) << 4);
                d2_4_bit = (byte) (d3_first_6_bit >> 2 & 0xF);
                d3_2_bit = (byte) (d3_first_6_bit << 6);
                d3_4_bit = (byte) (d4_first_6_bit);

                // Shifts past bit 7 make some of these bytes negative, but the OR followed by the
                // cast back to byte still yields the right 8 bits.
                binaryData[i * 3] = (byte) (d1_2_bit | d1_4_bit);
                binaryData[i * 3 + 1] = (byte) (d2_2_bit | d2_4_bit);
                binaryData[i * 3 + 2] = (byte) (d3_2_bit | d3_4_bit);
            }

            // last group, which may carry padding
            d1 = data[len - 4];
            d2 = data[len - 3];
            d3 = data[len - 2];
            d4 = data[len - 1];

            // The first two chars of the last group must be alphabet chars in every case; padding
            // is accepted only in the third and fourth.
            if (!isBase64Char(d1)) {
                return null;
            }

            if (!isBase64Char(d2)) {
                return null;
            }

            d1_first_6_bit = DECODE_TABLE[d1];
            d2_first_6_bit = DECODE_TABLE[d2];

            d1_2_bit = (byte) (d1_first_6_bit << 2);
            d1_4_bit = (byte) (d2_first_6_bit >> 4);
            // The first output byte of the last group needs only d1 and d2, so it is computed
            // before the padding is known.
            byte val1 = (byte) (d1_2_bit | d1_4_bit);

            if (isBase64Char(d3) && isBase64Char(d4)) {
                d3_first_6_bit = DECODE_TABLE[d3];
                d4_first_6_bit = DECODE_TABLE[d4];

                d2_2_bit = (byte) ((d2_first_6_bit & 0xF) << 4);
                d2_4_bit = (byte) (d3_first_6_bit >> 2 & 0xF);
                byte val2 = (byte) (d2_2_bit | d2_4_bit);
                d3_2_bit = (byte) (d3_first_6_bit << 6);
                d3_4_bit = (byte) (d4_first_6_bit);
                byte val3 = (byte) (d3_2_bit | d3_4_bit);

                // No padding: the last group fills the final three slots of the full-size array,
                // which is returned as it is.
                binaryData[binaryData.length - 3] = val1;
                binaryData[binaryData.length - 2] = val2;
                binaryData[binaryData.length - 1] = val3;

                return binaryData;
            } else if (isPadChar(d3) && isPadChar(d4)) {
                // Rejects input whose unused low bits are not zero, so each byte sequence has only
                // one accepted encoding.
                if ((d2_first_6_bit & 0xF) != 0) {
                    return null;
                }
                // Two pads mean one real byte, so the result is two shorter: the earlier groups
                // are copied and val1 goes last. For "TQ==", Q is 16 and 16 & 0xF is 0, so the
                // result is the single byte 77.
                result = new byte[binaryData.length - 2];
                System.arraycopy(binaryData, 0, result, 0, binaryData.length - 3);
                result[result.length - 1] = val1;

            } else if (!isPadChar(d3) && isPadChar(d4)) {

                d3_first_6_bit = DECODE_TABLE[d3];
                // Same rule for a single pad: the low two bits of the third char must be zero.
                if ((d3_first_6_bit & 0x3) != 0) {
                    return null;
                }
                d2_2_bit = (byte) ((d2_first_6_bit & 0xF) << 4);
                d2_4_bit = (byte) (d3_first_6_bit >> 2 & 0xF);
                byte val2 = (byte) (d2_2_bit | d2_4_bit);

                // One pad means two real bytes. For "TWE=", E is 4 and 4 & 3 is 0, so val1 is 77
                // and val2 is (22 & 0xF) << 4 | 4 >> 2 = 97, in a result one shorter than the full
                // array.
                result = new byte[binaryData.length - 1];
                System.arraycopy(binaryData, 0, result, 0, binaryData.length - 3);
                result[result.length - 2] = val1;
                result[result.length - 1] = val2;
            } else {
                // Any other pattern, such as '=' followed by a data char, returns null.
                return null;
            }
            return result;
        }

    }

    /**
     * Moves the non-whitespace chars, in order, to the front of data and returns their count. Null
     * gives 0.
     */
    private static int removeWhitespace(char[] data) {
        int len = 0;
        if (data != null) {
            for (char c : data) {
                if (!isWhitespace(c)) {
                    // len never passes the read position, so each char is copied before its slot
                    // can be overwritten; the chars beyond len are left stale.
                    data[len++] = c;
                }
            }
        }
        return len;
    }

}
