package garteto;

/**
 * A listener kept in a ListenerRegistry.
 */
public interface RegistryListener {
}
