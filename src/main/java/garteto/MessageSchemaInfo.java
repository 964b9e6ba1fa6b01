package garteto;

/**
 * A message's schema: its default instance, info string and field names in field-number order.
 */
public class MessageSchemaInfo {
    public final LiteMessageBase defaultInstance;
    public final String info;
    public final Object[] fieldNames;

    public MessageSchemaInfo(final LiteMessageBase defaultInstance, final String info, final Object[] fieldNames) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.fieldNames = fieldNames;
    }
}
