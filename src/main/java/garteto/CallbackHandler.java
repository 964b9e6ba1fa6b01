/*
 * Posts each Runnable to the main looper's queue, so it runs later on the main thread, never
 * inside execute.
 */
package garteto;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.internal.util.zzbb;

/** Runs callbacks on the main looper. */
public final class CallbackHandler implements zzbb {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
