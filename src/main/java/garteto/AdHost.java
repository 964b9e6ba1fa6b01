package garteto;

import java.util.List;

/** The host an ad runs in, with its optional configuration; attached keeps the data it was given on attach. */
public class AdHost {
    public HostConfig config;
    public List<Object> attached;

    public AdHost(HostConfig config) {
        this.config = config;
    }

    public final void onAttached(List<Object> data) {
        attached = data;
    }
}
