// Stand-in for Google Mobile Ads' InitializationStatus: the (empty) result of start-up.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
