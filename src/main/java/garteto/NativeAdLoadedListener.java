/*
 * Collects loaded native ads into the activity's list and inserts them once the loader has
 * finished its batch.
 */
package garteto;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.sequences.MainActivity2;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener
{
    public final MainActivity2 activity;
    
    public NativeAdLoadedListener(final MainActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onNativeAdLoaded(final NativeAd nativeAd) {
        this.activity.admobAds.add(nativeAd);
        // While more ads are still loading, each ad is only queued; the last callback inserts them
        // all and sets the shown flag to "1".
        if (!this.activity.adLoader.isLoading()) {
            MainActivity2.insertAdmobAds(this.activity);
            this.activity.adShownFlag = "1";
        }
    }
}
