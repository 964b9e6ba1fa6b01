package garteto;

/** The source a snapshot's items came from. */
public interface AdSource {
}
