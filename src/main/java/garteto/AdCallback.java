package garteto;

/** Base type of the ad callbacks. */
public interface AdCallback {
}
