/* Stand-in for the ad SDK's native-ad display options parcel. */
package com.google.android.gms.ads.internal.client;

public class zzcs {
}
