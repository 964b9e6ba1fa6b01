package garteto;

import java.util.concurrent.CompletableFuture;

/** A started load; getResult() is the future of its result. */
public class StartedLoad {
    public final LoadRequest request;
    public final LoadListener listener;
    public final CompletableFuture<Object> result = new CompletableFuture<>();

    public StartedLoad(LoadRequest request, LoadListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public final CompletableFuture<Object> getResult() {
        return result;
    }
}
