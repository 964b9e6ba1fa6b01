package garteto;

/**
 * Starts a StringBuilder with a text.
 */
public final class TextBuilder {
    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }
}
