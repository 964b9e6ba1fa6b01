/*
 * Adapts binder ad-event callbacks to an AdListener; attach adds it to an AdEventSource's
 * listeners so that source's events reach it. Load, open, close, impression and click are
 * forwarded one to one. Three error callbacks become onAdFailedToLoad with a LoadAdError built
 * from the code and, where given, the message. All other callbacks, including the two zze error
 * ones, do nothing.
 */
package garteto;

import android.os.Binder;
import android.os.IBinder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.internal.client.zze;

/** Passes an adapter's ad events on to the app's AdListener; attaches to the events of the ad it built. */
public class RtbAdListener extends Binder implements AdListenerBinder {
    public final AdListener adListener;

    public RtbAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public final void attach(AdEventSource source) {
        source.listeners.add(this);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final void onAdLoaded() {
        adListener.onAdLoaded();
    }

    @Override
    public final void onAdFailedCode(int errorCode) {
        // Codes without a message get empty message and domain strings.
        adListener.onAdFailedToLoad(new LoadAdError(errorCode, "", ""));
    }

    @Override
    public final void onAdOpenedUrl(String url) {
        // The URL is dropped; only the open event is passed on.
        adListener.onAdOpened();
    }

    @Override
    public final void onAdClosed() {
        adListener.onAdClosed();
    }

    @Override
    public final void onAdLoadError(zze adError) {
    }

    @Override
    public final void onAdErrorWithMessage(int errorCode, String error) {
        // The error text becomes the message; the domain stays empty.
        adListener.onAdFailedToLoad(new LoadAdError(errorCode, error, ""));
    }

    @Override
    public final void onAdError(zze adError) {
    }

    @Override
    public final void onAdEvent(String name, String info) {
    }

    @Override
    public final void onAdImpression() {
        adListener.onAdImpression();
    }

    @Override
    public final void onAppEvent(AdApp adApp, String event) {
    }

    @Override
    public final void onVideoStart() {
    }

    @Override
    public final void onVideoPlay() {
    }

    @Override
    public final void onVideoPause() {
    }

    @Override
    public final void onVideoEnd() {
    }

    @Override
    public final void onAdClicked() {
        adListener.onAdClicked();
    }

    @Override
    public final void onAdLeftApplication() {
    }

    @Override
    public final void onAdErrorCode(int errorCode) {
        // Same mapping as onAdFailedCode.
        adListener.onAdFailedToLoad(new LoadAdError(errorCode, "", ""));
    }

    @Override
    public final void onAdSwiped() {
    }

    @Override
    public final void onVideoMute() {
    }

    @Override
    public final void onAdMetadata(AdMetadata adMetadataParcel) {
    }

    @Override
    public final void onAdRewardReceived(AdReward adRewardedParcel) {
    }
}
