package garteto;

/** A host's ad configuration: whether it is on and its data value. */
public final class HostConfig {
    public final boolean enabled;
    public final String data;

    public HostConfig(boolean enabled, String data) {
        this.enabled = enabled;
        this.data = data;
    }
}
