package garteto;

/** A mediation adapter with the listener of its ad and its key. */
public class AdapterContainer {
    public final MediationAdapterProxy adapter;
    public final RtbAdListener listener;
    public final String adapterKey;

    public AdapterContainer(MediationAdapterProxy adapter, RtbAdListener listener, String adapterKey) {
        this.adapter = adapter;
        this.listener = listener;
        this.adapterKey = adapterKey;
    }
}
