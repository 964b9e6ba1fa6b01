/*
 * Returns the BundleParams given at construction from every get call, the same object each time.
 */
package garteto;

/** Provides the request parameters. */
public class BundleProvider implements DependencyFactory {
    public final BundleParams params;

    public BundleProvider(BundleParams params) {
        this.params = params;
    }

    @Override
    public final Object get() {
        return params;
    }
}
