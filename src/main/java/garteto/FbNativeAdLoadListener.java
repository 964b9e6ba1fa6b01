/*
 * Listens for the single Facebook native ad of the flat home, MainActivity2. When it loads, the ad
 * is appended to fbAds, MainActivity2.insertFbAds places the ads, and adShownFlag becomes "1".
 * Errors, media downloads, clicks and impressions are ignored.
 */
package garteto;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

import kotlin.sequences.MainActivity2;

/**
 * Puts the flat home's single Facebook native ad into the list once it loads.
 */
public final class FbNativeAdLoadListener implements com.facebook.ads.NativeAdListener {
    public final MainActivity2 activity;

    public FbNativeAdLoadListener(final MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(final Ad ad) {
        this.activity.fbAds.add((NativeAd) ad);
        MainActivity2.insertFbAds(this.activity);
        this.activity.adShownFlag = "1";
    }

    @Override
    public final void onError(final Ad ad, final AdError adError) {
    }

    @Override
    public final void onMediaDownloaded(final Ad ad) {
    }

    @Override
    public final void onAdClicked(final Ad ad) {
    }

    @Override
    public final void onLoggingImpression(final Ad ad) {
    }
}
