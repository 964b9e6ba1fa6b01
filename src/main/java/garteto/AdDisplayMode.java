/*
 * Turns a zzq request into a mode code plus width and height. The flags are checked in a fixed
 * order, zzd then zzi then zzh, so the first flag that is true decides the mode.
 */
package garteto;

import com.google.android.gms.ads.internal.client.zzq;

public final class AdDisplayMode {
    public final int height;
    public final int mode;
    public final int width;

    public AdDisplayMode(int mode, int width, int height) {
        this.mode = mode;
        this.width = width;
        this.height = height;
    }

    public static AdDisplayMode fromRequest(zzq request) {
        if (request.zzd) {
            return new AdDisplayMode(3, 0, 0);
        }
        if (request.zzi) {
            return new AdDisplayMode(2, 0, 0);
        }
        if (request.zzh) {
            return new AdDisplayMode(0, 0, 0);
        }
        // When none of the three flags is set, mode 1 takes its width from zzf and its height from
        // zzc. Every other mode uses 0 for both.
        return new AdDisplayMode(1, request.zzf, request.zzc);
    }

    /**
     * True only when fromRequest found zzd set.
     */
    public final boolean isSpecialMode() {
        return this.mode == 3;
    }
}
