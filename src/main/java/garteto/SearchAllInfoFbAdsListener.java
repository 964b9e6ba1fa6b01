/*
 * When the Facebook ads manager reports its ads loaded, moves each unique native ad into
 * SearchAllActivity2's fbNativeAds in order, then calls fillWithFbAds to place them; a load error
 * is ignored.
 */
package garteto;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

import kotlin.sequences.SearchAllActivity2;

/** Takes every Facebook native ad of SearchAllActivity2's ads manager and places them in its list. */
public final class SearchAllInfoFbAdsListener implements NativeAdsManager.Listener {
    public final SearchAllActivity2 activity;

    public SearchAllInfoFbAdsListener(SearchAllActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdsLoaded() {
        // The count is read once, so the loop takes exactly that many ads from nextNativeAd.
        int count = activity.fbAdsManager.getUniqueNativeAdCount();
        for (int i = 0; i < count; i++) {
            activity.fbNativeAds.add(activity.fbAdsManager.nextNativeAd());
        }
        SearchAllActivity2.fillWithFbAds(activity);
    }

    @Override
    public final void onAdError(AdError adError) {
    }
}
