/*
 * A protobuf-lite message holding the three HPKE algorithm ids as ints. A static block creates the
 * shared default instance and registers it with LiteMessage. dispatch answers codes 3, 4 and 6
 * with the schema info, a new empty message or that default, and any other code with null.
 */
package garteto;

/**
 * HPKE params message: KEM (field 1), KDF (2) and AEAD (3) ids.
 */
public final class HpkeParams extends LiteMessage {
    private static final HpkeParams defaultInstance;
    public int kem;
    public int kdf;
    public int aead;

    static {
        LiteMessage.registerDefault(HpkeParams.class, defaultInstance = new HpkeParams());
    }

    @Override
    public final Object dispatch(final int method, final LiteMessage message) {
        switch (method) {
            case 3:
                return new MessageSchemaInfo(defaultInstance, "", new Object[] { "kem", "kdf", "aead" });
            case 4:
                return new HpkeParams();
            case 6:
                return defaultInstance;
            default:
                return null;
        }
    }
}
