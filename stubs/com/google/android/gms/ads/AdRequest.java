// Stand-in for Google Mobile Ads' AdRequest: what an ad load is asked with (no targeting).
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
