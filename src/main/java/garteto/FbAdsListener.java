/*
 * Drains the home activity's NativeAdsManager once its ads load. getUniqueNativeAdCount sets how
 * many nextNativeAd calls are made, and each ad goes into fbAds. insertFbAds then places them and
 * searchAdFlag becomes "1". A load error leaves the list and the flag unchanged.
 */
package garteto;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

import kotlin.sequences.MainActivity;

/**
 * Takes every ad the home's Facebook ads manager loaded and puts them into the list.
 */
public final class FbAdsListener implements NativeAdsManager.Listener {
    public final MainActivity activity;

    public FbAdsListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdsLoaded() {
        final int count = this.activity.fbAdsManager.getUniqueNativeAdCount();
        for (int i = 0; i < count; i++) {
            this.activity.fbAds.add(this.activity.fbAdsManager.nextNativeAd());
        }
        MainActivity.insertFbAds(this.activity);
        this.activity.searchAdFlag = "1";
    }

    @Override
    public final void onAdError(final AdError adError) {
    }
}
