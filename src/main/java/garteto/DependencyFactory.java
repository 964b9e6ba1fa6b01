package garteto;

/** A provider that builds a new object on each get(). */
public interface DependencyFactory extends DependencyProvider {
}
