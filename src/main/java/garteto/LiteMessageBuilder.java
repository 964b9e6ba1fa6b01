package garteto;

/**
 * Builder of a protobuf-lite message: it holds a new instance of the message that the message's
 * static setters fill, and build() hands it out.
 */
public abstract class LiteMessageBuilder implements MessageBuilder {
    public final LiteMessageBase defaultInstance;
    public final LiteMessageBase instance;

    protected LiteMessageBuilder(final LiteMessageBase defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (LiteMessageBase) defaultInstance.dynamicMethod(4, null);
    }

    @Override
    public final LiteMessageBase build() {
        return this.instance;
    }
}
