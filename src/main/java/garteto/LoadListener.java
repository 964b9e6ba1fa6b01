package garteto;

/** Listener of a follow-up load. */
public class LoadListener {
}
