package garteto;

import android.os.Handler;
import android.os.Looper;

/** The scheduler of the main (UI) thread. */
public final class MainThreadScheduler {
    public static HandlerScheduler get() {
        return new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
