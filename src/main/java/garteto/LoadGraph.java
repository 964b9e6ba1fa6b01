package garteto;

/** Load graph holder: its loader starts follow-up loads. */
public class LoadGraph {
    public final RequestLoader loader;

    public LoadGraph(RequestLoader loader) {
        this.loader = loader;
    }
}
