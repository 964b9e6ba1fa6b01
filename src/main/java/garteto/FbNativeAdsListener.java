/*
 * Once FinalContentActivity's ads manager has loaded, pulls getUniqueNativeAdCount ads from it
 * with nextNativeAd into fbAds and calls insertFbAds to place them. Unlike the home screens'
 * listeners it sets no flag. A load error is ignored.
 */
package garteto;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

import kotlin.sequences.FinalContentActivity;

/** Takes every Facebook native ad of FinalContentActivity's ads manager and places them in its list. */
public final class FbNativeAdsListener implements NativeAdsManager.Listener {
    public final FinalContentActivity activity;

    public FbNativeAdsListener(FinalContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdsLoaded() {
        int count = activity.fbAdsManager.getUniqueNativeAdCount();
        for (int i = 0; i < count; i++) {
            activity.fbAds.add(activity.fbAdsManager.nextNativeAd());
        }
        FinalContentActivity.insertFbAds(activity);
    }

    @Override
    public final void onAdError(AdError adError) {
    }
}
