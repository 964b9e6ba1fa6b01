package garteto;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.sequences.MainActivity;

/**
 * Collects the home's AdMob native ads as they load.
 */
public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity activity;

    public NativeAdListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(final NativeAd nativeAd) {
        this.activity.admobAds.add(nativeAd);
        // Inserted once the loader has no more ads pending.
        if (!this.activity.admobLoader.isLoading()) {
            MainActivity.insertAdmobAds(this.activity);
            this.activity.searchAdFlag = "1";
        }
    }
}
