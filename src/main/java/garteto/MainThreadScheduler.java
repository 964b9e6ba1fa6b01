package garteto;

import android.os.Handler;
import android.os.Looper;

/** The scheduler of the main (UI) thread. */
public final class MainThreadScheduler {
    public static Scheduler3 get() {
        return new Scheduler3(new Handler(Looper.getMainLooper()));
    }
}
