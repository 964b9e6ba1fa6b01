package garteto;

/** A built banner ad: its view host, its event source, and itself as the load's result. */
public class BannerAd {
    public final AdConfiguration configuration;
    public final BannerViewConfig viewConfig;
    public final BannerViewHost viewHost = new BannerViewHost();
    public final AdEventSource eventSource = new AdEventSource();

    public BannerAd(AdConfiguration configuration, BannerViewConfig viewConfig) {
        this.configuration = configuration;
        this.viewConfig = viewConfig;
    }

    public final BannerViewHost getViewHost() {
        return viewHost;
    }

    public final AdEventSource getEventSource() {
        return eventSource;
    }

    public final Object getResult() {
        return this;
    }
}
