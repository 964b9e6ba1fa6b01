/*
 * Draws a quarter-circle corner whose size scales with progress: the outline begins at
 * cornerRadius × progress and arcs 90 degrees from 180 inside a square of twice that.
 */
package garteto;

public final class CircularProgressShape extends CornerShape {
    public float lastProgress = -1.0f;

    @Override
    public final void applyShape(float progress, float cornerRadius, OutlinePath roundOutline) {
        float edge = cornerRadius * 2.0f;
        roundOutline.begin(cornerRadius * progress, 180.0f, 90.0f);
        float size = edge * progress;
        roundOutline.arcTo(0.0f, 0.0f, size, size, 180.0f, 90.0f);
    }
}
