package garteto;

/** Settings of the touch message handling (none are read yet). */
public final class TouchConfig {
}
