/*
 * Makes an unstarted TraceSpan for the id; the context is unused.
 */
package garteto;

import android.content.Context;

/** Opens trace spans. */
public final class TraceFactory {
    public static TraceSpan start(int id, Context context) {
        return new TraceSpan(id);
    }
}
