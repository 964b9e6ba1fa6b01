/*
 * Once the activity's NativeAdsManager reports its ads loaded, every unique ad is appended to
 * fbAds and SubCategoryActivity2.insertFbAds is called once. An ad error adds nothing.
 */
package garteto;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

import kotlin.sequences.SubCategoryActivity2;

/** Takes every Facebook native ad of SubCategoryActivity2's ads manager and places them in its list. */
public final class SubCategory2FbAdsListener implements NativeAdsManager.Listener {
    public final SubCategoryActivity2 activity;

    public SubCategory2FbAdsListener(SubCategoryActivity2 activity) {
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
        SubCategoryActivity2.insertFbAds(activity);
    }

    @Override
    public final void onAdError(AdError adError) {
    }
}
