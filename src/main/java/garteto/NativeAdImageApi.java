/*
 * Declares the Binder interface of a remote native ad image: its drawable, URI and scale.
 */
package garteto;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

/** Remote interface of a native ad image. */
public interface NativeAdImageApi extends IInterface {
    /**
     * Interface token that each call parcel starts with; it must match the remote side.
     */
    String DESCRIPTOR = "com.google.android.gms.ads.internal.formats.client.INativeAdImage";

    Drawable getDrawable() throws RemoteException;

    Uri getUri() throws RemoteException;

    double getScale() throws RemoteException;
}
