package garteto;

/**
 * A function of two arguments, used to fold a context's elements.
 */
public interface FoldFunction<P1, P2, R> {
    R invoke(P1 first, P2 second);
}
