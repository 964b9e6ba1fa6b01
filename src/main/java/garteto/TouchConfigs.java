package garteto;

/** The current touch settings. */
public final class TouchConfigs {
    public static final TouchConfig config = new TouchConfig();
}
