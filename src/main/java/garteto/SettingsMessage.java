/*
 * Message type with one int field, limit_, whose single shared default instance is registered with
 * LiteMessage when the class loads. Its builder, copies and schema are produced through dispatch,
 * which answers the numbered operations the LiteMessage base asks for.
 */
package garteto;

public final class SettingsMessage extends LiteMessage implements LiteMessageOrBuilder {
    private static final SettingsMessage defaultInstance;
    private int limit_;
    
    static {
        LiteMessage.registerDefault(SettingsMessage.class, defaultInstance = new SettingsMessage());
    }
    
    public static SettingsMessageBuilder createBuilder() {
        return (SettingsMessageBuilder)SettingsMessage.defaultInstance.newBuilder();
    }
    
    public static SettingsMessage getDefaultInstance() {
        return SettingsMessage.defaultInstance;
    }
    
    public static SettingsMessage getInstance() {
        return SettingsMessage.defaultInstance;
    }
    
    /**
     * Always writes 16 into the given message's limit field; no other value can be set through
     * this method.
     */
    public static void setLimit(final SettingsMessage settingsMessage) {
        settingsMessage.limit_ = 16;
    }
    
    public final int getLimit() {
        return this.limit_;
    }
    
    @Override
    public final Object dispatch(final int method, final LiteMessage message) {
        // Operations are numbered from 1. Method 1 returns the byte 1, 3 returns the schema info,
        // 4 a new message, 5 a new builder and 6 the default instance; any other number returns
        // null.
        switch (method - 1) {
            default: {
                return null;
            }
            case 5: {
                return SettingsMessage.defaultInstance;
            }
            case 4: {
                return new SettingsMessageBuilder(0);
            }
            case 3: {
                return new SettingsMessage();
            }
            case 2: {
                return new MessageSchemaInfo(SettingsMessage.defaultInstance, "", new Object[] { "" });
            }
            case 0: {
                return (byte) 1;
            }
        }
    }
}
