package com.google.android.gms.ads.internal;

/** Stand-in for the ad SDK's service registry: zzp() reads its clock. */
public final class zzt {
    public static long zzp() {
        return System.currentTimeMillis();
    }
}
