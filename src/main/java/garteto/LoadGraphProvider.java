package garteto;

/** Owner of an ad view listener, giving it the load graph. */
public class LoadGraphProvider {
    public final LoadGraph graph;

    public LoadGraphProvider(LoadGraph graph) {
        this.graph = graph;
    }
}
