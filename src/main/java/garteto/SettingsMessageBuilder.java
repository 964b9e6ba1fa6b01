/*
 * A builder over the default SettingsMessage; both constructors do the same, and the int argument
 * is ignored.
 */
package garteto;

public final class SettingsMessageBuilder extends LiteMessageBuilder implements LiteMessageOrBuilder {
    
    public SettingsMessageBuilder() {
        super(SettingsMessage.getDefaultInstance());
    }
    
    public SettingsMessageBuilder(final int ignored) {
        super(SettingsMessage.getDefaultInstance());
    }
}
