package garteto;

/** Reports an adapter's ad of the given format (4 is banner). */
public class AdapterCallback {
    public final AdapterContainer container;
    public final int format;

    public AdapterCallback(AdapterContainer container, int format) {
        this.container = container;
        this.format = format;
    }
}
