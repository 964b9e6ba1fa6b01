/*
 * A no-op action callback whose onAction does nothing when invoked.
 */
package kotlin.collections;

public final class FeatureImageCallback implements ActionRegistry.ActionCallback {
    @Override
    public final void onAction() {
        // Intentionally empty
    }
}
