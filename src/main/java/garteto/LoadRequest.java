package garteto;

/** A load request: the ad request, its configuration and an optional extra. */
public class LoadRequest {
    public final AdRequestData request;
    public final AdLoadConfig config;
    public final Object extra;

    public LoadRequest(AdRequestData request, AdLoadConfig config, Object extra) {
        this.request = request;
        this.config = config;
        this.extra = extra;
    }
}
