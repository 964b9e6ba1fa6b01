package garteto;

import java.util.concurrent.CompletableFuture;

/** A started load; o() is the future of its result. */
public class r93 {
    public final p93 request;
    public final r74 listener;
    public final CompletableFuture<Object> result = new CompletableFuture<>();

    public r93(p93 request, r74 listener) {
        this.request = request;
        this.listener = listener;
    }

    public final CompletableFuture<Object> o() {
        return result;
    }
}
