package garteto;

/**
 * Holds a value for a JsonSupplier.
 */
public class JsonHolder {
    public Object value;
}
