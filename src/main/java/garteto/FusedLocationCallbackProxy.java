/*
 * Client-side binder proxy for the fused location provider callback, tagged with that interface's
 * descriptor string.
 */
package garteto;

import android.os.IBinder;

public final class FusedLocationCallbackProxy extends RemoteProxy implements FusedLocationCallback {

    public FusedLocationCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }
}
