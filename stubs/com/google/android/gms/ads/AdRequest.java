/* Stand-in for Google Mobile Ads' AdRequest: only the type, as the ad internals hand it on. */
package com.google.android.gms.ads;

public class AdRequest {
}
