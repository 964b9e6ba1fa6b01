package garteto;

/**
 * Builder of a protobuf-lite message: it holds a new instance of the message that the message's
 * static setters fill, and build() hands it out.
 */
public abstract class LiteMessageBuilder implements MessageBuilder {
    public final db5 defaultInstance;
    public final db5 instance;

    protected LiteMessageBuilder(final db5 defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (db5) defaultInstance.t(4, null);
    }

    @Override
    public final db5 build() {
        return this.instance;
    }
}
