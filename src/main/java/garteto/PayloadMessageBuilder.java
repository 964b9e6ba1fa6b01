package garteto;

/**
 * Builder of PayloadMessage.
 */
public final class PayloadMessageBuilder extends LiteMessageBuilder implements LiteMessageOrBuilder {
    /**
     * The argument is not used; the builder always starts from PayloadMessage's default instance.
     */
    public PayloadMessageBuilder(final int ignored) {
        super(PayloadMessage.getDefaultInstance());
    }
}
