/*
 * Once the activity's fbAdsManager reports its ads loaded, every unique ad is appended to fbAds
 * and SubCategoryActivity5.insertFbAds is called once. An ad error adds nothing.
 */
package garteto;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

import kotlin.sequences.SubCategoryActivity5;

/** Takes every Facebook native ad of SubCategoryActivity5's ads manager and places them in its list. */
public final class SubCategory5FbAdsListener implements NativeAdsManager.Listener {
    public final SubCategoryActivity5 activity;

    public SubCategory5FbAdsListener(SubCategoryActivity5 activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdsLoaded() {
        // The count sets how many nextNativeAd calls are made. For example, 3 unique ads give
        // three calls, and 0 gives none but still calls insertFbAds.
        int count = activity.fbAdsManager.getUniqueNativeAdCount();
        for (int i = 0; i < count; i++) {
            activity.fbAds.add(activity.fbAdsManager.nextNativeAd());
        }
        SubCategoryActivity5.insertFbAds(activity);
    }

    @Override
    public final void onAdError(AdError adError) {
    }
}
