package garteto;

import android.os.Bundle;
import android.os.IBinder;

/** Puts a binder (here the custom-tab session, may be null) into a bundle. */
public final class BundleUtil {
    public static void putBinder(Bundle bundle, String key, IBinder binder) {
        bundle.putBinder(key, binder);
    }
}
