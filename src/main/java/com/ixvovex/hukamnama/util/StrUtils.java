package com.ixvovex.hukamnama.util;

public class StrUtils {

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * Returns -999 for null or text that is not a whole number.
     */
    public static int tryParseInt(String str) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return -999;
        }
    }
}
