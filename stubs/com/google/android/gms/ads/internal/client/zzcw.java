/* Stand-in for the ad SDK's mute listener of a native ad. */
package com.google.android.gms.ads.internal.client;

public interface zzcw {
}
