package garteto;

/**
 * MessageSchemaInfo under the name the db5 messages use.
 */
public final class sc5 extends MessageSchemaInfo {
    public sc5(final db5 defaultInstance, final String info, final Object[] fieldNames) {
        super(defaultInstance, info, fieldNames);
    }
}
