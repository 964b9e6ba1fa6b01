/*
 * Supplies a value by kind: 0 gives the string "interstitial", and any other kind gives a new
 * DefaultValue on each call.
 */
package garteto;

public final class ValueSupplier implements InstanceFactory {
    public final int kind;

    public ValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create() {
        switch (this.kind) {
            case 0:
                return "interstitial";
            default:
                return new DefaultValue();
        }
    }
}
