package garteto;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.sequences.SubCategoryActivity4;

/** Collects SubCategoryActivity4's AdMob native ads and places them in its list once the loader is done. */
public final class AdMobNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final SubCategoryActivity4 activity;

    public AdMobNativeAdListener(SubCategoryActivity4 activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        activity.admobAds.add(nativeAd);
        if (!activity.adLoader.isLoading()) {
            SubCategoryActivity4.insertAdMobAds(activity);
        }
    }
}
