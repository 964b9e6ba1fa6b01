package garteto;

/** Owner of an event dispatcher. */
public class DispatchSource {
    public final AdEventDispatcher dispatcher;

    public DispatchSource(AdEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
