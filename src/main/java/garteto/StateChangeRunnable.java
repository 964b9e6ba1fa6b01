/*
 * Compares a previous and a current playback state code and mute flag while holding the
 * PlaybackStateHolder's lock, and forwards each detected change to the holder's
 * lifecycleCallbacks. Entering state 1, 2 or 3 triggers a separate callback. State 1 seen while
 * hasStarted is still false also triggers a start callback and sets hasStarted. A RemoteException
 * from any callback is logged and skips the notifications after it in that run.
 */
package garteto;

import android.os.RemoteException;

public final class StateChangeRunnable implements Runnable
{
    public final PlaybackStateHolder controller;
    public final int previousState;
    public final int currentState;
    public final boolean previousMuted;
    public final boolean currentMuted;
    
    public StateChangeRunnable(final PlaybackStateHolder controller, final int previousState, final int currentState, final boolean previousMuted, final boolean currentMuted) {
        this.controller = controller;
        this.previousState = previousState;
        this.currentState = currentState;
        this.previousMuted = previousMuted;
        this.currentMuted = currentMuted;
    }
    
    @Override
    public final void run() {
        // Holding the lock keeps the read and update of hasStarted consistent with other code that
        // uses the same lock.
        synchronized (this.controller.lock) {
            final boolean stateChanged = this.previousState != this.currentState;
            final boolean started = this.controller.hasStarted;
            // firstStart does not require a state change, so state 1 counts even if the previous
            // state was also 1.
            final boolean firstStart = !started && this.currentState == 1;
            final boolean playing = stateChanged && this.currentState == 1;
            final boolean paused = stateChanged && this.currentState == 2;
            final boolean ended = stateChanged && this.currentState == 3;
            // hasStarted is updated before any callback runs, so it stays set even if a callback
            // throws.
            this.controller.hasStarted = started || firstStart;
            try {
                if (firstStart && this.controller.lifecycleCallbacks != null) {
                    this.controller.lifecycleCallbacks.zzi();
                }
                if (playing && this.controller.lifecycleCallbacks != null) {
                    this.controller.lifecycleCallbacks.zzh();
                }
                if (paused && this.controller.lifecycleCallbacks != null) {
                    this.controller.lifecycleCallbacks.zzg();
                }
                // Reaching state 3 also notifies the player, even when no callbacks are set.
                if (ended) {
                    if (this.controller.lifecycleCallbacks != null) {
                        this.controller.lifecycleCallbacks.zze();
                    }
                    this.controller.player.notifyEnded();
                }
                // Mute changes are reported with the new value, separately from state changes.
                if (this.previousMuted != this.currentMuted && this.controller.lifecycleCallbacks != null) {
                    this.controller.lifecycleCallbacks.zzf(this.currentMuted);
                }
            }
            catch (RemoteException ex) {
                // The remaining checks in the try block are skipped for this run.
                AdLog.logError("#007 Could not call remote method.", ex);
            }
        }
    }
}
