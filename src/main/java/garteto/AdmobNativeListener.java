package garteto;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.sequences.SearchAllActivity2;

/** Collects SearchAllActivity2's AdMob native ads and places them once the loader is done. */
public final class AdmobNativeListener implements NativeAd.OnNativeAdLoadedListener {
    public final SearchAllActivity2 activity;

    public AdmobNativeListener(SearchAllActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        activity.admobNativeAds.add(nativeAd);
        if (!activity.admobLoader.isLoading()) {
            SearchAllActivity2.fillWithAdmobAds(activity);
        }
    }
}
