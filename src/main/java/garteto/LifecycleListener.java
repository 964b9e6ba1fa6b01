/*
 * Receives a bound callback plus start and stop lifecycle notifications.
 */
package garteto;

public interface LifecycleListener {
    void bindCallback(BoundCallback callback);

    void onStart();

    void onStop();
}
