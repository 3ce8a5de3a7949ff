package org.callaza.ipip.utils;

public class Strings {

    private Strings() {
    }

    /**
     * Returns "" for null, otherwise the string itself.
     */
    public static String nullToEmpty(String s) {
        return com.google.common.base.Strings.nullToEmpty(s);
    }
}
