package garteto;

/** What a request carries; config is its RequestConfig. */
public class RequestInfo {
    public final Object config;

    public RequestInfo(Object config) {
        this.config = config;
    }
}
