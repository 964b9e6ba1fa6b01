package garteto;

/** The display state of an overlay: a status code and a session token. */
public abstract class AbstractOverlayDisplayState {
    public abstract int getStatusCode();

    public abstract String getSessionToken();
}
