package garteto;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.sequences.SubCategoryActivity2;

/** Collects SubCategoryActivity2's AdMob native ads and places them in its list once the loader is done. */
public final class AdMobNativeListener implements NativeAd.OnNativeAdLoadedListener {
    public final SubCategoryActivity2 activity;

    public AdMobNativeListener(SubCategoryActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        activity.admobAds.add(nativeAd);
        if (!activity.adLoader.isLoading()) {
            SubCategoryActivity2.insertAdMobAds(activity);
        }
    }
}
