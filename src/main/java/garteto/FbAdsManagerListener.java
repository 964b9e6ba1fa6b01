/*
 * Drains the flat home's (MainActivity2's) NativeAdsManager once its ads load.
 * getUniqueNativeAdCount sets how many nextNativeAd calls are made, and each ad goes into fbAds.
 * insertFbAds then places them and adShownFlag becomes "1". A load error leaves the list and the
 * flag unchanged.
 */
package garteto;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

import kotlin.sequences.MainActivity2;

/**
 * Takes every ad the flat home's Facebook ads manager loaded and puts them into the list.
 */
public final class FbAdsManagerListener implements NativeAdsManager.Listener {
    public final MainActivity2 activity;

    public FbAdsManagerListener(final MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdsLoaded() {
        final int count = this.activity.fbAdsManager.getUniqueNativeAdCount();
        for (int i = 0; i < count; i++) {
            this.activity.fbAds.add(this.activity.fbAdsManager.nextNativeAd());
        }
        MainActivity2.insertFbAds(this.activity);
        this.activity.adShownFlag = "1";
    }

    @Override
    public final void onAdError(final AdError adError) {
    }
}
