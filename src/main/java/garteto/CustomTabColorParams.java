package garteto;

/** Colours for a custom tab; a null colour leaves the browser's own. */
public final class CustomTabColorParams {
    public Integer toolbarColor;
}
