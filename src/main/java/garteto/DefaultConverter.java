package garteto;

/**
 * Converts a seek time into the search target; the default keeps it as it is.
 */
public class DefaultConverter {
    public long timeToTarget(long timeUs) {
        return timeUs;
    }
}
