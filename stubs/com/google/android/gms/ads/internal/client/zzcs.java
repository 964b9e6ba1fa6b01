package com.google.android.gms.ads.internal.client;

/** Stand-in for the ad SDK's native-ad display options parcel. */
public class zzcs {
}
