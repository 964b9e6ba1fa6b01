package garteto;

import com.google.android.gms.ads.internal.client.zzdt;

/** The playback state of an ad's video, shared under its lock. */
public class PlaybackStateHolder {
    public final Object lock = new Object();
    public boolean hasStarted;
    public zzdt lifecycleCallbacks;
    public final AdVideoPlayer player;

    public PlaybackStateHolder(AdVideoPlayer player, zzdt lifecycleCallbacks) {
        this.player = player;
        this.lifecycleCallbacks = lifecycleCallbacks;
    }
}
