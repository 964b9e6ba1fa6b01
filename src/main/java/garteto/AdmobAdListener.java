package garteto;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.sequences.SubCategoryActivity3;

/** Collects SubCategoryActivity3's AdMob native ads and places them in its list once the loader is done. */
public final class AdmobAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final SubCategoryActivity3 activity;

    public AdmobAdListener(SubCategoryActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        activity.admobAds.add(nativeAd);
        if (!activity.adLoader.isLoading()) {
            SubCategoryActivity3.addAdmobAds(activity);
        }
    }
}
