/*
 * A protobuf-lite message for an HPKE public key, built the same way as HpkeParams. It has a
 * registered default instance, and dispatch gives schema info, a new message or the default for
 * codes 3, 4 and 6. parseFrom decodes bytes through LiteMessageBase, starting from that default.
 */
package garteto;

/**
 * HPKE public key message: version (field 1), params (2) and the public key bytes (3).
 */
public final class HpkePublicKeyMessage extends LiteMessage {
    private static final HpkePublicKeyMessage defaultInstance;
    private int version;
    private HpkeParams params;
    /**
     * Starts as ProtoBytes.EMPTY, not null, so a message with no key set reads as empty bytes.
     */
    private ProtoBytes publicKey = ProtoBytes.EMPTY;

    static {
        LiteMessage.registerDefault(HpkePublicKeyMessage.class, defaultInstance = new HpkePublicKeyMessage());
    }

    public static HpkePublicKeyMessage parseFrom(final ProtoBytes data, final ProtoRegistry registry) throws InvalidProtoException {
        return (HpkePublicKeyMessage) LiteMessageBase.parseFrom(defaultInstance, data, registry);
    }

    public final int getVersion() {
        return this.version;
    }

    public final boolean hasParams() {
        // params has no default and stays null unless a value is set, so callers check hasParams
        // before relying on getParams.
        return this.params != null;
    }

    public final HpkeParams getParams() {
        return this.params;
    }

    @Override
    public final Object dispatch(final int method, final LiteMessage message) {
        switch (method) {
            case 3:
                return new MessageSchemaInfo(defaultInstance, "", new Object[] { "version", "params", "publicKey" });
            case 4:
                return new HpkePublicKeyMessage();
            case 6:
                return defaultInstance;
            default:
                return null;
        }
    }
}
