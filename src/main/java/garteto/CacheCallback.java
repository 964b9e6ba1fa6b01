package garteto;

/**
 * The Callback slot that a BaseCache holds.
 */
public interface CacheCallback {
}
