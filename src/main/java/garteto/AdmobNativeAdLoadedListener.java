package garteto;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.sequences.FinalContentActivity;

/** Collects FinalContentActivity's AdMob native ads and places them in its list once the loader is done. */
public final class AdmobNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final FinalContentActivity activity;

    public AdmobNativeAdLoadedListener(FinalContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        activity.admobAds.add(nativeAd);
        if (!activity.adLoader.isLoading()) {
            FinalContentActivity.insertAdmobAds(activity);
        }
    }
}
