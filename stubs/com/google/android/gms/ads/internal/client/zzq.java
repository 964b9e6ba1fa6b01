/* Stand-in for the ad SDK's ad-size parcel: the size flags and the width and height of a request. */
package com.google.android.gms.ads.internal.client;

public class zzq {
    public int zzc;
    public boolean zzd;
    public int zzf;
    public boolean zzh;
    public boolean zzi;
}
