/*
 * Adapts a loaded UnifiedNativeAd into a mediation mapper. The constructor copies the ad's display
 * fields and video controller into the mapper, and trackViews later gives that same ad to the view
 * the SDK passes in.
 */
package garteto;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.zze;
import com.google.android.gms.ads.formats.zzg;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.Map;

public final class NativeAdMapper extends UnifiedNativeAdMapper {
    public final UnifiedNativeAd nativeAd;

    public NativeAdMapper(final UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
        setHeadline(nativeAd.getHeadline());
        setImages(nativeAd.getImages());
        setBody(nativeAd.getBody());
        setIcon(nativeAd.getIcon());
        setCallToAction(nativeAd.getCallToAction());
        setAdvertiser(nativeAd.getAdvertiser());
        setStarRating(nativeAd.getStarRating());
        setStore(nativeAd.getStore());
        setPrice(nativeAd.getPrice());
        zzd(nativeAd.zza());
        // These two flags tell the SDK that the mapper handles impression recording and clicks
        // itself, instead of leaving them to the SDK's default handling.
        setOverrideImpressionRecording(true);
        setOverrideClickHandling(true);
        zze(nativeAd.getVideoController());
    }

    @Override
    public final void trackViews(final View view, final Map<String, View> map, final Map<String, View> map2) {
        // A native ad view, or a view registered with a holder, is given the ad.
        if (view instanceof zzg) {
            final zzg adView = (zzg) view;
            adView.setNativeAd(nativeAd);
            return;
        }
        // Otherwise the view is looked up in a static lookup keyed by view; a view with no entry
        // is left untouched.
        if (zze.zza.get(view) != null) {
            zze.zza.get(view).setNativeAd(nativeAd);
        }
    }
}
