package garteto;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.client.zzq;

/** An ad request with its ad size. */
public class RequestConfig {
    public final AdRequest adRequest;
    public final zzq requestExtras;

    public RequestConfig(AdRequest adRequest, zzq requestExtras) {
        this.adRequest = adRequest;
        this.requestExtras = requestExtras;
    }
}
