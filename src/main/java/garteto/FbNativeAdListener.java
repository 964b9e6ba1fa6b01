/*
 * One listener serves two screens. The constructor used decides which of activity or
 * searchActivity is set, and onAdLoaded routes the ad by that choice. For FinalContentActivity the
 * ad goes into fbAds and insertFbAds places it. Otherwise it goes into SearchAllActivity2's
 * fbNativeAds and fillWithFbAds uses it. Each other callback does nothing.
 */
package garteto;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import kotlin.sequences.FinalContentActivity;
import kotlin.sequences.SearchAllActivity2;

/** Places the single Facebook native ad of the contact list or of SearchAllActivity2 once it loads. */
public final class FbNativeAdListener implements NativeAdListener {
    public FinalContentActivity activity;
    public SearchAllActivity2 searchActivity;

    public FbNativeAdListener(FinalContentActivity activity) {
        this.activity = activity;
    }

    public FbNativeAdListener(SearchAllActivity2 searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // Each constructor sets only one of the two fields, so a null activity means this listener
        // was built for the search screen.
        if (activity != null) {
            activity.fbAds.add((NativeAd) ad);
            FinalContentActivity.insertFbAds(activity);
        } else {
            searchActivity.fbNativeAds.add((NativeAd) ad);
            SearchAllActivity2.fillWithFbAds(searchActivity);
        }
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
