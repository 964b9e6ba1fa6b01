package garteto;

/**
 * The Listener slot that a BaseCache holds.
 */
public interface CacheListener {
}
