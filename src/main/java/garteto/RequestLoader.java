package garteto;

/** Starts the load of a request; the stand-in ad service answers at once with the request as a plain ad. */
public class RequestLoader {
    public final r93 c(p93 request, r74 listener) {
        r93 load = new r93(request, listener);
        load.result.complete(request);
        return load;
    }
}
