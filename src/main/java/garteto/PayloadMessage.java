/*
 * Holds payload bytes and an int version, and answers the LiteMessageBase runtime through
 * dynamicMethod in the manner of protobuf-lite messages. The default instance created in the
 * static block is registered with LiteMessageBase, and builders and parsing start from it.
 */
package garteto;

public final class PayloadMessage extends LiteMessageBase implements LiteMessageOrBuilder {
    private static final PayloadMessage DEFAULT_INSTANCE;
    private ProtoBytes payload;
    private int version;

    static {
        PayloadMessage payloadMessage = new PayloadMessage();
        DEFAULT_INSTANCE = payloadMessage;
        LiteMessageBase.registerDefault(PayloadMessage.class, payloadMessage);
    }

    public PayloadMessage() {
        // A fresh message returns empty bytes rather than null.
        this.payload = ProtoBytes.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessageBase instance) {
        // Codes are shifted by one. Code 1 gives byte 1, 3 the schema info, 4 a new message, 5 a
        // PayloadMessageBuilder and 6 the default instance. Code 2 and all others give null.
        final int i = method - 1;
        if (i == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (i == 2) {
            final Object[] args = { "", "" };

            return new MessageSchemaInfo(PayloadMessage.DEFAULT_INSTANCE, "", args);
        }
        if (i == 3) {
            return new PayloadMessage();
        }
        if (i == 4) {
            return new PayloadMessageBuilder(0);
        }
        if (i != 5) {
            return null;
        }
        return PayloadMessage.DEFAULT_INSTANCE;
    }

    /**
     * Sets version back to 0, its initial value.
     */
    public static void clearVersion(PayloadMessage message) {
        message.version = 0;
    }

    public static void setPayload(PayloadMessage message, ProtoBytes payload) {
        message.payload = payload;
    }

    public static PayloadMessageBuilder newBuilder() {
        // The cast depends on newBuilderForType producing the builder from code 5.
        return (PayloadMessageBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    public static PayloadMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PayloadMessage parseFrom(ProtoBytes bytes, ProtoRegistry extensionRegistry) throws InvalidProtoException {
        // Throws InvalidProtoException when the bytes cannot be parsed as this message.
        return (PayloadMessage) LiteMessageBase.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public final int getVersion() {
        return this.version;
    }

    public final ProtoBytes getPayload() {
        return this.payload;
    }
}
