package garteto;

/** An overlay shown over an ad; touches sent to it go to its listener. */
public class OverlayView {
    public final OverlayTouchListener touchListener;

    public OverlayView(OverlayTouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
