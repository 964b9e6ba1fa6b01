package garteto;

public final class DefaultLiteMessage extends LiteMessageBuilder implements LiteMessageOrBuilder {
    
    public DefaultLiteMessage() {
        super(TargetMessage.getDefaultInstance());
    }
    
    public DefaultLiteMessage(final int ignored) {
        super(TargetMessage.getDefaultInstance());
    }
}
