package garteto;

/**
 * The Config slot that a BaseCache holds.
 */
public interface CacheConfig {
}
