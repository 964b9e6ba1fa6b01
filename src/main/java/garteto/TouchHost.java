package garteto;

/** A host that may show an overlay receiving touches. */
public interface TouchHost {
    OverlayView getOverlay();
}
