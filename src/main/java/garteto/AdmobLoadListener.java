package garteto;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.sequences.SubCategoryActivity5;

/** Collects SubCategoryActivity5's AdMob native ads and places them in its list once the loader is done. */
public final class AdmobLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final SubCategoryActivity5 activity;

    public AdmobLoadListener(SubCategoryActivity5 activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        activity.admobAds.add(nativeAd);
        if (!activity.admobLoader.isLoading()) {
            SubCategoryActivity5.insertAdmobAds(activity);
        }
    }
}
