package garteto;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler bound to the given looper.
 */
public class LooperHandler extends Handler {
    public LooperHandler(final Looper looper) {
        super(looper);
    }
}
