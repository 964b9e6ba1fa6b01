package garteto;

/** Settings of the touch message handling (none are read). */
public final class TouchConfig {
}
