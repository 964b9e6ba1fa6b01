package garteto;

/**
 * A plain default value; instance is the shared one.
 */
public class DefaultValue {
    public static final DefaultValue instance = new DefaultValue();
}
