/*
 * Collects a value, 0 until setValue is called, and build creates a SignalMessage from it;
 * setValue returns the builder for chaining.
 */
package garteto;

/** Builds a SignalMessage. */
public final class SignalMessageBuilder {
    public long value;

    public final SignalMessageBuilder setValue(long value) {
        this.value = value;
        return this;
    }

    public final SignalMessage build() {
        return new SignalMessage(value);
    }
}
