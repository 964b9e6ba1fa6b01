/*
 * Builds the AdChoices text and image list once, in the constructor, by calling the delegate, and
 * the getters return those stored results. Remote failures are logged and leave an empty text or a
 * partial image list instead of throwing.
 */
package garteto;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.ArrayList;
import java.util.List;

public final class AdChoicesInfoImpl extends NativeAd.AdChoicesInfo {
    public final ArrayList<NativeAd.Image> images;
    public final AdChoicesDelegate delegate;
    public String text;

    public AdChoicesInfoImpl(AdChoicesDelegate delegate) {
        this.images = new ArrayList<>();
        this.delegate = delegate;
        try {
            // If this call throws RemoteException, the text becomes empty rather than null.
            text = delegate.getAdChoicesText();
        } catch (RemoteException e) {
            AdLog.logError("", e);
            text = "";
        }
        try {
            for (Object image : delegate.getAdChoicesImages()) {
                NativeAdImageApi imageApi = null;
                // Only IBinder entries become images and any other object is skipped.
                // queryLocalInterface returns the in-process implementation when there is one;
                // otherwise the binder is wrapped in a proxy that makes remote calls.
                if (image instanceof IBinder) {
                    IBinder binder = (IBinder) image;
                    if (binder != null) {
                        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                        if (queryLocalInterface instanceof NativeAdImageApi) {
                            imageApi = (NativeAdImageApi) queryLocalInterface;
                        } else {
                            imageApi = new NativeAdImageProxy(binder);
                        }
                    }
                }
                if (imageApi != null) {
                    images.add(new NativeAdImageWrapper(imageApi));
                }
            }
        } catch (RemoteException e) {
            // A failure partway through keeps the images already added.
            AdLog.logError("", e);
        }
    }

    @Override
    public final List<NativeAd.Image> getImages() {
        return images;
    }

    @Override
    public final CharSequence getText() {
        return text;
    }
}
