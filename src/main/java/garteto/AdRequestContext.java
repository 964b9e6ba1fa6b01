package garteto;

/** The context of one ad request. */
public class AdRequestContext {
    public final RequestInfo requestInfo;

    public AdRequestContext(RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }
}
