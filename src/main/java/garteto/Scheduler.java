package garteto;

import com.google.android.gms.ads.internal.util.zzbb;

/** Runs work on the shared background executor. */
public final class Scheduler implements zzbb {
    @Override
    public final void execute(Runnable runnable) {
        AdExecutors.shared.execute(runnable);
    }
}
