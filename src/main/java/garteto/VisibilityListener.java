/*
 * Notified when a tracked view becomes visible or hidden.
 */
package garteto;

public interface VisibilityListener {

    void onVisibilityChanged(TrackedView view, boolean visible);
}
