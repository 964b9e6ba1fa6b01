/* Stand-in for the ad SDK's native ad view interface: a view that shows a native ad. */
package com.google.android.gms.ads.formats;

public interface zzg {
    void setNativeAd(UnifiedNativeAd nativeAd);
}
