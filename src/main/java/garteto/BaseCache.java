/*
 * Abstract base for caches: each instance starts with an empty ConcurrentHashMap and the given
 * config, while callback and listener stay null until assigned.
 */
package garteto;

import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseCache implements CacheContract {

    public ConcurrentHashMap cache;
    public CacheConfig config;
    public CacheCallback callback;
    public CacheListener listener;

    public BaseCache(CacheConfig config) {
        cache = new ConcurrentHashMap<>();
        this.config = config;
    }
}
