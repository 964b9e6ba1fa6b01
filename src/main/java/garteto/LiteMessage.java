package garteto;

/**
 * db5 under the plain names SettingsMessage uses: registerDefault, newBuilder and dispatch.
 */
public abstract class LiteMessage extends db5 {
    public static void registerDefault(final Class type, final LiteMessage instance) {
        db5.p(type, instance);
    }

    public final Object newBuilder() {
        return this.s();
    }

    public abstract Object dispatch(int method, LiteMessage message);

    @Override
    public final Object t(final int method, final db5 instance) {
        return this.dispatch(method, (LiteMessage) instance);
    }
}
