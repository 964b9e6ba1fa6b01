package garteto;

/**
 * Told when something is shown or hidden.
 */
public interface ShowHideListener {
    void onShow();

    void onHide();
}
