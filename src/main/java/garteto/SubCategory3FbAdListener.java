/*
 * Receives the load of a single Facebook native ad for SubCategoryActivity3. The loaded ad is
 * appended to the activity's fbAds list, and the activity's static addFbAds is then called with
 * the activity. The other callbacks are empty, so a failed load leaves fbAds unchanged.
 */
package garteto;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import kotlin.sequences.SubCategoryActivity3;

/** Places SubCategoryActivity3's single Facebook native ad in its list once it loads. */
public final class SubCategory3FbAdListener implements NativeAdListener {
    public final SubCategoryActivity3 activity;

    public SubCategory3FbAdListener(SubCategoryActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        activity.fbAds.add((NativeAd) ad);
        // This is called after the add, so the new ad is already in fbAds when addFbAds runs.
        SubCategoryActivity3.addFbAds(activity);
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }
}
