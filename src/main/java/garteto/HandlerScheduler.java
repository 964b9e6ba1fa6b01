package garteto;

import android.os.Handler;

/** A scheduler that runs work on a looper's thread. */
public final class HandlerScheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    public final void execute(Runnable work) {
        handler.post(work);
    }
}
