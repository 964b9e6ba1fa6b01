package garteto;

/**
 * The type of a cache built on BaseCache.
 */
public interface CacheContract {
}
