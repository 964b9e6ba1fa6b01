/*
 * Holds an ad request together with the ad size it goes with; both are final and set only by the
 * constructor.
 */
package garteto;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.client.zzq;

/** An ad request with its ad size. */
public class RequestConfig {
    public final AdRequest adRequest;
    public final zzq adSize;

    public RequestConfig(AdRequest adRequest, zzq adSize) {
        this.adRequest = adRequest;
        this.adSize = adSize;
    }
}
