package garteto;

/** Provides one dependency. */
public interface DependencyProvider {
    Object get();
}
