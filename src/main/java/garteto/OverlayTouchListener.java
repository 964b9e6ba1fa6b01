package garteto;

/** Receives a touch at (x, y) lasting the given duration. */
public interface OverlayTouchListener {
    void onTouch(int x, int y, int duration);
}
