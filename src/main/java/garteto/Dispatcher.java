package garteto;

/**
 * Hands a Delivery on to whoever handles it.
 */
public interface Dispatcher {
    void dispatch(Delivery item);
}
