package com.lorretec;

import java.util.Arrays;

/**
 * Decoding tables for CommonUtils.decodeBase64, indexed by byte: the digit value of each base-64
 * character, -2 for the padding '=', -1 for every other byte, which is skipped.
 */
public final class Base64Tables {
    public static final int[] DECODE = table('+', '/');
    /**
     * The URL-safe alphabet: '-' and '_' in place of '+' and '/'.
     */
    public static final int[] DECODE_WEBSAFE = table('-', '_');

    private Base64Tables() {
    }

    private static int[] table(char digit62, char digit63) {
        // 256 entries, one for each byte value; every entry not set below stays -1.
        int[] table = new int[256];
        Arrays.fill(table, -1);
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789" + digit62 + digit63;
        for (int i = 0; i < alphabet.length(); i++) {
            // A character's index in the alphabet is its digit value: 'A' is 0, 'a' is 26, '0' is
            // 52, digit62 is 62.
            table[alphabet.charAt(i)] = i;
        }
        // Padding gets -2 so decoders can tell it apart from the -1 of skipped bytes.
        table['='] = -2;
        return table;
    }
}
