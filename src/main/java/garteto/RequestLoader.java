package garteto;

/** Starts the load of a request; the load completes at once with the request as a plain ad. */
public class RequestLoader {
    public final StartedLoad startLoad(LoadRequest request, LoadListener listener) {
        StartedLoad load = new StartedLoad(request, listener);
        load.result.complete(request);
        return load;
    }
}
