/*
 * Holds payload bytes, an optional settings message and an int version, and answers the
 * LiteMessageBase runtime through dynamicMethod in the manner of protobuf-lite messages. A single
 * default instance is registered in the static block and serves as the prototype for builders and
 * parsing. The static setters change the given message in place without copying or checking their
 * argument.
 */
package garteto;

public final class ConfigMessage extends LiteMessageBase implements LiteMessageOrBuilder {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private ProtoBytes payload;
    private SettingsMessage settings;
    private int version;

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        LiteMessageBase.registerDefault(ConfigMessage.class, configMessage);
    }

    public ConfigMessage() {
        // Starts with ProtoBytes.EMPTY, so a fresh message returns empty bytes rather than null.
        this.payload = ProtoBytes.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessageBase instance) {
        // Operation codes are shifted down by one. Code 1 returns byte 1, 3 returns the schema
        // info, 4 a new message, 5 a ConfigMessageBuilder and 6 the default instance. Code 2 and
        // any other code return null.
        final int i = method - 1;
        if (i == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (i == 2) {
            final Object[] args = { "", "", "" };

            return new MessageSchemaInfo(ConfigMessage.DEFAULT_INSTANCE, "", args);
        }
        if (i == 3) {
            return new ConfigMessage();
        }
        if (i == 4) {
            return new ConfigMessageBuilder(0);
        }
        if (i != 5) {
            return null;
        }
        return ConfigMessage.DEFAULT_INSTANCE;
    }

    /**
     * Resets version to 0, the value a fresh message has.
     */
    public static void clearVersion(ConfigMessage message) {
        message.version = 0;
    }

    public static void setSettings(ConfigMessage message, SettingsMessage settings) {
        message.settings = settings;
    }

    public static void setPayload(ConfigMessage message, ProtoBytes payload) {
        message.payload = payload;
    }

    public static ConfigMessageBuilder newBuilder() {
        // The cast relies on newBuilderForType yielding the builder that dynamicMethod creates for
        // code 5.
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessage parseFrom(ProtoBytes bytes, ProtoRegistry extensionRegistry) throws InvalidProtoException {
        // Parses using the default instance as prototype, and throws InvalidProtoException when
        // the bytes do not decode.
        return (ConfigMessage) LiteMessageBase.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public final ProtoBytes getPayload() {
        return this.payload;
    }

    /**
     * Lets callers tell an unset settings field apart, because getSettings never returns null.
     */
    public final boolean hasSettings() {
        return this.settings != null;
    }

    public final int getVersion() {
        return this.version;
    }

    public final SettingsMessage getSettings() {
        SettingsMessage settings = this.settings;
        // An unset field reads as the SettingsMessage default instance.
        return settings == null ? SettingsMessage.getDefaultInstance() : settings;
    }
}
