/*
 * Throws IllegalArgumentException when a condition is false, carrying the message if one is given.
 */
package org.callaza.ipip.utils;

public class Asserts {

    private Asserts() {
    }

    public static void Precondition(boolean b) {
        Precondition(b, null);
    }

    public static void Precondition(boolean b, String msg) {
        if (!b) {
            throw msg != null ? new IllegalArgumentException(msg) : new IllegalArgumentException();
        }
    }
}
