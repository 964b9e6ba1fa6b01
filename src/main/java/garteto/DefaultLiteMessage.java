package garteto;

public final class DefaultLiteMessage extends LiteMessageBuilder implements LiteMessageOrBuilder {
    
    public DefaultLiteMessage() {
        super(SettingsMessage.getDefaultInstance());
    }
    
    public DefaultLiteMessage(final int ignored) {
        super(SettingsMessage.getDefaultInstance());
    }
}
