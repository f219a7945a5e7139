/*
 * Static helpers for null-or-empty checks, case conversion and shortening a hyphenated hex id to
 * base 32.
 */
package com.lorbeza.engine.application;

public class StringUtils {
    public static boolean isNullOrEmpty (String str) {
        return str == null || str.isEmpty();
    }

    public static String toLowerUTF8 (String src) {
        return src.toLowerCase();
    }

    public static String toUpperUTF8 (String src) {
        return src.toUpperCase();
    }

    /**
     * Parses each hyphen-separated group as hex and joins the base-32 forms with no separator,
     * e.g. "ff-10" gives "7v" + "g" = "7vg". A group too large for a long, or a non-hex character,
     * throws NumberFormatException.
     */
    public static String uuidToBase32 (String str) {
        String[] strArray = str.split("-");
        String res = "";
        for (String item : strArray) {
            res += Long.toString(Long.parseLong(item, 16), 32);
        }
        return res;
    }
}
