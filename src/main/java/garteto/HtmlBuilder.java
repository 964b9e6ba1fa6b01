package garteto;

/** Starts a StringBuilder with the given text; the screens append to it to build links and HTML. */
public final class HtmlBuilder {
    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder begin(String text) {
        return start(text);
    }

    public static StringBuilder of(String text) {
        return start(text);
    }

    public static StringBuilder build(String text) {
        return start(text);
    }

    public static StringBuilder create(String text) {
        return start(text);
    }
}
