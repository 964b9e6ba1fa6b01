package com.google.android.gms.ads.internal.client;

/** Stand-in for the ad SDK's mute listener of a native ad. */
public interface zzcw {
}
