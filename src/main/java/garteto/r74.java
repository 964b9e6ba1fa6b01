package garteto;

/** Listener of a follow-up load. */
public class r74 {
}
