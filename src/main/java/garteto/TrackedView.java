package garteto;

/** A view whose visibility is tracked. */
public interface TrackedView {
}
