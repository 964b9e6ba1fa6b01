package garteto;

/** Listens for the results of an ad unit's loads. */
public interface ResultListener {
}
