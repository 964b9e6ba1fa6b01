package garteto;

/**
 * Builder of PayloadMessage.
 */
public final class k65 extends LiteMessageBuilder implements jc5 {
    public k65(final int ignored) {
        super(PayloadMessage.getDefaultInstance());
    }
}
