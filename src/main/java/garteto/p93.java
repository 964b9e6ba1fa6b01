package garteto;

/** A load request: the ad request, its configuration and an optional extra. */
public class p93 {
    public final wi4 request;
    public final oi4 config;
    public final Object extra;

    public p93(wi4 request, oi4 config, Object extra) {
        this.request = request;
        this.config = config;
        this.extra = extra;
    }
}
