package garteto;

public final class ConfigMessage extends db5 implements jc5 {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private ca5 payload;
    private SettingsMessage settings;
    private int version;

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        db5.p(ConfigMessage.class, configMessage);
    }

    public ConfigMessage() {
        this.payload = ca5.b;
    }

    @Override
    public final Object t(int method, db5 instance) {
        final int i = method - 1;
        if (i == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (i == 2) {
            final Object[] args = { "", "", "" };

            return new sc5(ConfigMessage.DEFAULT_INSTANCE, "", args);
        }
        if (i == 3) {
            return new ConfigMessage();
        }
        if (i == 4) {
            return new k75(0);
        }
        if (i != 5) {
            return null;
        }
        return ConfigMessage.DEFAULT_INSTANCE;
    }

    public static void clearVersion(ConfigMessage message) {
        message.version = 0;
    }

    public static void setSettings(ConfigMessage message, SettingsMessage settings) {
        message.settings = settings;
    }

    public static void setPayload(ConfigMessage message, aa5 payload) {
        message.payload = payload;
    }

    public static k75 newBuilder() {
        return (k75) DEFAULT_INSTANCE.s();
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessage parseFrom(ca5 bytes, qa5 extensionRegistry) throws pb5 {
        return (ConfigMessage) db5.m(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public final ca5 getPayload() {
        return this.payload;
    }

    public final boolean hasSettings() {
        return this.settings != null;
    }

    public final int getVersion() {
        return this.version;
    }

    public final SettingsMessage getSettings() {
        SettingsMessage settings = this.settings;
        return settings == null ? SettingsMessage.getDefaultInstance() : settings;
    }
}
