package garteto;

/**
 * Draws a shape's corner into an outline path; the plain corner is a sharp one.
 */
public class CornerShape {
    /** progress 0..1 scales the corner; cornerRadius is the full corner size. */
    public void applyShape(final float progress, final float cornerRadius, final OutlinePath path) {
        path.begin(0.0f, 180.0f, 90.0f);
    }
}
