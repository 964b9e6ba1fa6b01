/*
 * Once the activity's NativeAdsManager reports its ads loaded, every unique ad is appended to
 * fbAds and SubCategoryActivity3.addFbAds is called once. An ad error adds nothing.
 */
package garteto;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

import kotlin.sequences.SubCategoryActivity3;

/** Takes every Facebook native ad of SubCategoryActivity3's ads manager and places them in its list. */
public final class SubCategory3FbAdsListener implements NativeAdsManager.Listener {
    public final SubCategoryActivity3 activity;

    public SubCategory3FbAdsListener(SubCategoryActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdsLoaded() {
        // The count sets how many nextNativeAd calls are made. For example, 3 unique ads give
        // three calls, and 0 gives none but still calls addFbAds.
        int count = activity.nativeAdsManager.getUniqueNativeAdCount();
        for (int i = 0; i < count; i++) {
            activity.fbAds.add(activity.nativeAdsManager.nextNativeAd());
        }
        SubCategoryActivity3.addFbAds(activity);
    }

    @Override
    public final void onAdError(AdError adError) {
    }
}
