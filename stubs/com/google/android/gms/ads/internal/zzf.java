/* Stand-in for the ad SDK's ad-view callback: a view arrived (zza), and two further signals (zzb, zzc). */
package com.google.android.gms.ads.internal;

import android.view.View;

public interface zzf {
    void zza(View view);

    void zzb();

    void zzc();
}
