package garteto;

import android.os.RemoteException;
import android.view.View;

/** The adapter's answer to a banner load: the banner's view or interscroller ad, or an error for the listener. */
public class BannerLoadCallback {
    public final BannerAdLoader loader;
    public final AdapterContainer container;

    public BannerLoadCallback(BannerAdLoader loader, AdapterContainer container) {
        this.loader = loader;
        this.container = container;
    }

    public final void onBannerLoaded(Object wrappedView) {
        loader.bannerView = (View) WrappedObject.unwrap(wrappedView);
    }

    public final void onInterscrollerLoaded(RtbBannerAdapter ad) {
        loader.bannerAd = ad;
    }

    public final void onFailure(int code, String message) throws RemoteException {
        container.listener.onAdErrorWithMessage(code, message);
    }
}
