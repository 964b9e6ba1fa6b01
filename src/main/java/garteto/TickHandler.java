/*
 * Re-sends an empty message one second after each one it handles, so once started it ticks every
 * second.
 */
package garteto;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class TickHandler extends Handler
{
    public TickHandler(final Looper looper) {
        super(looper);
    }
    
    @Override
    public final void handleMessage(final Message message) {
        this.sendMessageDelayed(this.obtainMessage(), 1000L);
    }
}
