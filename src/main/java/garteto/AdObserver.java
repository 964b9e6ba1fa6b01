package garteto;

/** An observer registered in an AdCache. */
public interface AdObserver {
}
