package garteto;

import android.graphics.Path;

/**
 * An outline being drawn: a Path, its start and current point and the arc angles last used.
 */
public final class OutlinePath {
    public final Path path = new Path();
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float startAngle;
    public float sweepAngle;

    /** Starts again at (0, startY). */
    public final void begin(final float startY, final float startAngle, final float sweepAngle) {
        this.path.reset();
        this.path.moveTo(0.0f, startY);
        this.startX = this.endX = 0.0f;
        this.startY = this.endY = startY;
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }

    /** Adds an arc of the oval in the given box; the current point moves to its end. */
    public final void arcTo(final float left, final float top, final float right, final float bottom, final float startAngle, final float sweepAngle) {
        this.path.arcTo(left, top, right, bottom, startAngle, sweepAngle, false);
        final double end = Math.toRadians(startAngle + sweepAngle);
        this.endX = (float) ((left + right) / 2 + (right - left) / 2 * Math.cos(end));
        this.endY = (float) ((top + bottom) / 2 + (bottom - top) / 2 * Math.sin(end));
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }
}
