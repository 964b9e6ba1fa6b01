package garteto;

public final class PayloadMessage extends db5 implements jc5 {
    private static final PayloadMessage DEFAULT_INSTANCE;
    private ca5 payload;
    private int version;

    static {
        PayloadMessage payloadMessage = new PayloadMessage();
        DEFAULT_INSTANCE = payloadMessage;
        db5.p(PayloadMessage.class, payloadMessage);
    }

    public PayloadMessage() {
        this.payload = ca5.b;
    }

    @Override
    public final Object t(int method, db5 instance) {
        final int i = method - 1;
        if (i == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (i == 2) {
            final Object[] args = { "", "" };

            return new sc5(PayloadMessage.DEFAULT_INSTANCE, "", args);
        }
        if (i == 3) {
            return new PayloadMessage();
        }
        if (i == 4) {
            return new k65(0);
        }
        if (i != 5) {
            return null;
        }
        return PayloadMessage.DEFAULT_INSTANCE;
    }

    public static void clearVersion(PayloadMessage message) {
        message.version = 0;
    }

    public static void setPayload(PayloadMessage message, aa5 payload) {
        message.payload = payload;
    }

    public static k65 newBuilder() {
        return (k65) DEFAULT_INSTANCE.s();
    }

    public static PayloadMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PayloadMessage parseFrom(ca5 bytes, qa5 extensionRegistry) throws pb5 {
        return (PayloadMessage) db5.m(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public final int getVersion() {
        return this.version;
    }

    public final ca5 getPayload() {
        return this.payload;
    }
}
