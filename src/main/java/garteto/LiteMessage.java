package garteto;

/**
 * A LiteMessageBase whose subclasses answer dispatch and whose builder newBuilder gives.
 */
public abstract class LiteMessage extends LiteMessageBase {
    public final Object newBuilder() {
        return this.newBuilderForType();
    }

    public abstract Object dispatch(int method, LiteMessage message);

    @Override
    public final Object dynamicMethod(final int method, final LiteMessageBase instance) {
        return this.dispatch(method, (LiteMessage) instance);
    }
}
