/*
 * Builder for ConfigMessage that starts from the message's default instance.
 */
package garteto;

/**
 * Builder of ConfigMessage.
 */
public final class ConfigMessageBuilder extends LiteMessageBuilder implements LiteMessageOrBuilder {
    /**
     * The int argument is not used.
     */
    public ConfigMessageBuilder(final int ignored) {
        super(ConfigMessage.getDefaultInstance());
    }
}
