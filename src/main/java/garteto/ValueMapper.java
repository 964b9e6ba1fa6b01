package garteto;

/** A function from one value to another. */
public interface ValueMapper {
    Object apply(Object obj);
}
