/* Stand-in for the ad SDK's ad-error parcel, passed to the error callbacks of AdListenerBinder (a value only). */
package com.google.android.gms.ads.internal.client;

public class zze {
}
