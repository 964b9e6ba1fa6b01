package garteto;

/**
 * Builder of ConfigMessage.
 */
public final class k75 extends LiteMessageBuilder implements jc5 {
    public k75(final int ignored) {
        super(ConfigMessage.getDefaultInstance());
    }
}
