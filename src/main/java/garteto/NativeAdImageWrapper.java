/*
 * Adapts the remote image interface to the Ads SDK's NativeAd.Image by reading all three values
 * once in the constructor and returning those cached values afterwards.
 */
package garteto;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.NativeAd;

/** A native ad image read once from its remote interface; a failed read leaves that value empty. */
public final class NativeAdImageWrapper extends NativeAd.Image {
    public final NativeAdImageApi api;
    public Drawable drawable;
    public Uri uri;
    /**
     * Defaults to 1.0, which stays when reading the scale fails.
     */
    public double scale = 1.0d;

    public NativeAdImageWrapper(NativeAdImageApi api) {
        this.api = api;
        try {
            // Each read has its own try, so a RemoteException loses only that value; drawable and
            // uri then stay null.
            drawable = api.getDrawable();
        } catch (RemoteException e) {
            AdLog.logError("", e);
        }
        try {
            uri = api.getUri();
        } catch (RemoteException e) {
            AdLog.logError("", e);
        }
        try {
            scale = api.getScale();
        } catch (RemoteException e) {
            AdLog.logError("", e);
        }
    }

    @Override
    public final Drawable getDrawable() {
        return drawable;
    }

    @Override
    public final Uri getUri() {
        return uri;
    }

    @Override
    public final double getScale() {
        return scale;
    }
}
