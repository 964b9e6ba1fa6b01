// Stand-in for Google Mobile Ads' OnInitializationCompleteListener: hears when start-up is done.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
