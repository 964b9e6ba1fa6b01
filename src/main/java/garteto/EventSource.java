package garteto;

/**
 * The owner of a ListenerRegistry2's events.
 */
public interface EventSource {
}
