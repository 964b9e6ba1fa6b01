package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdRequest: only the type, as the ad internals hand it on. */
public class AdRequest {
}
