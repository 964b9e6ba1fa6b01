package garteto;

/** Cleans the ad cache (a value here). */
public class CacheCleaner {
}
