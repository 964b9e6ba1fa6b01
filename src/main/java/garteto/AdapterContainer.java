package garteto;

/** A mediation adapter with the listener of its ad and its key. */
public class AdapterContainer {
    public final Object adapter;
    public final Object listener;
    public final String adapterKey;

    public AdapterContainer(Object adapter, Object listener, String adapterKey) {
        this.adapter = adapter;
        this.listener = listener;
        this.adapterKey = adapterKey;
    }
}
