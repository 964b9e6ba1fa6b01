/*
 * Joins text and an int. For example, "Item " and 3 give "Item 3".
 */
package garteto;

/**
 * String joining helpers.
 */
public final class Texts {
    public static String concat(final String text, final int value) {
        return text + value;
    }
}
