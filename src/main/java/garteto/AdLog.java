/*
 * Writes ad messages to the Android log under one tag: errors with their throwable, the rest at
 * info level.
 */
package garteto;

import android.util.Log;

/** Log of the ad internals. */
public final class AdLog {
    public static final String TAG = "Ads";

    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
