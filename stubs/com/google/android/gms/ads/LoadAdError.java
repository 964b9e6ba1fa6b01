// Stand-in for Google Mobile Ads' LoadAdError: why a load failed (the stand-in loads never fail).
package com.google.android.gms.ads;

public class LoadAdError {
    public final int code;
    public final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
