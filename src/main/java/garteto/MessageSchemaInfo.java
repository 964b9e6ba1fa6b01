package garteto;

/**
 * A message's schema: its default instance, info string and field names in field-number order.
 */
public class MessageSchemaInfo {
    public final db5 defaultInstance;
    public final String info;
    public final Object[] fieldNames;

    public MessageSchemaInfo(final db5 defaultInstance, final String info, final Object[] fieldNames) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.fieldNames = fieldNames;
    }
}
