package garteto;

import android.os.Bundle;

/** Request parameters with their extras. */
public class BundleParams {
    public final Bundle extras;

    public BundleParams(Bundle extras) {
        this.extras = extras;
    }
}
