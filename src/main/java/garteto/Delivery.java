package garteto;

/**
 * An item handed to a Dispatcher.
 */
public interface Delivery {
}
