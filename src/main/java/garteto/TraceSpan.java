/*
 * Records start and end times from elapsedRealtime, which counts from boot. Each time stays 0
 * until begin or end is called.
 */
package garteto;

import android.os.SystemClock;

/** Times one traced operation. */
public class TraceSpan {
    public final int id;
    public long startMillis;
    public long endMillis;

    public TraceSpan(int id) {
        this.id = id;
    }

    public final void begin() {
        startMillis = SystemClock.elapsedRealtime();
    }

    public final void end() {
        endMillis = SystemClock.elapsedRealtime();
    }
}
