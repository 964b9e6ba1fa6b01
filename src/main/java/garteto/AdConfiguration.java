package garteto;

/** What an ad is built from: the request, the response and the adapter's key. */
public class AdConfiguration {
    public final AdRequestContext request;
    public final AdResponseInfo response;
    public final String adapterKey;

    public AdConfiguration(AdRequestContext request, AdResponseInfo response, String adapterKey) {
        this.request = request;
        this.response = response;
        this.adapterKey = adapterKey;
    }
}
