/*
 * Receives the load of a single Facebook native ad for SubCategoryActivity5. The loaded ad is
 * appended to the activity's fbAds list, and the activity's static insertFbAds is then called with
 * the activity. The other callbacks are empty, so a failed load leaves fbAds unchanged.
 */
package garteto;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import kotlin.sequences.SubCategoryActivity5;

/** Places SubCategoryActivity5's single Facebook native ad in its list once it loads. */
public final class SubCategory5FbAdListener implements NativeAdListener {
    public final SubCategoryActivity5 activity;

    public SubCategory5FbAdListener(SubCategoryActivity5 activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        activity.fbAds.add((NativeAd) ad);
        // This is called after the add, so the new ad is already in fbAds when insertFbAds runs.
        SubCategoryActivity5.insertFbAds(activity);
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
