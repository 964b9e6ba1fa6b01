/*
 * Receives the load of a single Facebook native ad for SubCategoryActivity2. The loaded ad is
 * appended to the activity's fbAds list, and the activity's static insertFbAds is then called with
 * the activity. The other callbacks are empty, so a failed load leaves fbAds unchanged.
 */
package garteto;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import kotlin.sequences.SubCategoryActivity2;

/** Places SubCategoryActivity2's single Facebook native ad in its list once it loads. */
public final class SubCategory2FbAdListener implements NativeAdListener {
    public final SubCategoryActivity2 activity;

    public SubCategory2FbAdListener(SubCategoryActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        activity.fbAds.add((NativeAd) ad);
        // This is called after the add, so the new ad is already in fbAds when insertFbAds runs.
        SubCategoryActivity2.insertFbAds(activity);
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
