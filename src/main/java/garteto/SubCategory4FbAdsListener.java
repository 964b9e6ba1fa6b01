/*
 * Once the activity's NativeAdsManager reports its ads loaded, every unique ad is appended to
 * fbAds and SubCategoryActivity4.insertFbAds is called once. An ad error adds nothing.
 */
package garteto;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

import kotlin.sequences.SubCategoryActivity4;

/** Takes every Facebook native ad of SubCategoryActivity4's ads manager and places them in its list. */
public final class SubCategory4FbAdsListener implements NativeAdsManager.Listener {
    public final SubCategoryActivity4 activity;

    public SubCategory4FbAdsListener(SubCategoryActivity4 activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdsLoaded() {
        // The count sets how many nextNativeAd calls are made. For example, 3 unique ads give
        // three calls, and 0 gives none but still calls insertFbAds.
        int count = activity.nativeAdsManager.getUniqueNativeAdCount();
        for (int i = 0; i < count; i++) {
            activity.fbAds.add(activity.nativeAdsManager.nextNativeAd());
        }
        SubCategoryActivity4.insertFbAds(activity);
    }

    @Override
    public final void onAdError(AdError adError) {
    }
}
