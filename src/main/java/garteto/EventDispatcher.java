package garteto;

/** Sends ad events (a value here). */
public class EventDispatcher {
}
