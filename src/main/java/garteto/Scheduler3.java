package garteto;

import android.os.Handler;

/** A scheduler that runs work on a looper's thread. */
public final class Scheduler3 {
    public final Handler handler;

    public Scheduler3(Handler handler) {
        this.handler = handler;
    }

    public final void execute(Runnable work) {
        handler.post(work);
    }
}
