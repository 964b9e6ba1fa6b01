package garteto;

/** The host an ad runs in, with its optional configuration. */
public class AdHost {
    public HostConfig config;

    public AdHost(HostConfig config) {
        this.config = config;
    }
}
