/* Stand-in for the ad SDK's service registry: zzp() reads its clock. */
package com.google.android.gms.ads.internal;

public final class zzt {
    public static long zzp() {
        return System.currentTimeMillis();
    }
}
