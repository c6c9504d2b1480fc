package util;

import java.io.IOException;

/**
 * Writes numbers as digits straight into an Appendable, without intermediate strings.
 */
public final class Digits {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private Digits() {
    }

    /**
     * Appends the decimal digits of a non-negative value.
     */
    public static void appendLong(Appendable a, long v) throws IOException {
        if (v >= 10) appendLong(a, v / 10);
        a.append((char) ('0' + (int) (v % 10)));
    }

    /**
     * Appends the four hex digits of a char, as in a JSON \\u escape.
     */
    public static void appendHex(Appendable a, char c) throws IOException {
        for (int shift = 12; shift >= 0; shift -= 4) {
            a.append(HEX[(c >> shift) & 0xF]);
        }
    }
}
