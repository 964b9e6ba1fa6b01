/*
 * Feeds each touch on the view to a GestureDetector whose fling handler calls the subclass's
 * onSwipePrevious or onSwipeNext.
 */
package garteto;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Turns horizontal flings on a view into previous (swipe right) and next (swipe left). */
public abstract class OnSwipeListener implements View.OnTouchListener {
    public static final int MIN_DISTANCE = 100;
    public static final int MIN_VELOCITY = 100;
    public final GestureDetector detector;

    public OnSwipeListener(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes onTouch consume ACTION_DOWN, so the view keeps receiving
                // the move and up events a fling needs.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                float dx = end.getX() - start.getX();
                // Rejects flings shorter than 100 px horizontally, slower than 100 px/s
                // horizontally, or more vertical than horizontal; for example dx = 150 with dy =
                // 200 is ignored.
                if (Math.abs(dx) < MIN_DISTANCE || Math.abs(velocityX) < MIN_VELOCITY || Math.abs(dx) < Math.abs(end.getY() - start.getY())) {
                    return false;
                }
                // Positive dx means the finger moved left to right.
                if (dx > 0) {
                    onSwipePrevious();
                } else {
                    onSwipeNext();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public abstract void onSwipePrevious();

    public abstract void onSwipeNext();
}
