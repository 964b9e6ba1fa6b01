package garteto;

/** Debug settings of the ad internals. */
public final class DebugSettings {
    /** While true, debug ids are masked in logs. */
    public static volatile boolean maskIds;

    public static boolean shouldMaskIds() {
        return maskIds;
    }
}
