/*
 * Listens for the single Facebook native ad of the home screen, MainActivity. When it loads, the
 * ad is appended to the activity's fbAds, MainActivity.insertFbAds places the ads, and
 * searchAdFlag becomes "1". Errors, media downloads, clicks and impressions are ignored.
 */
package garteto;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

import kotlin.sequences.MainActivity;

/**
 * Puts the home's single Facebook native ad into the list once it loads.
 */
public final class FbAdListener implements com.facebook.ads.NativeAdListener {
    public final MainActivity activity;

    public FbAdListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(final Ad ad) {
        this.activity.fbAds.add((NativeAd) ad);
        MainActivity.insertFbAds(this.activity);
        this.activity.searchAdFlag = "1";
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
