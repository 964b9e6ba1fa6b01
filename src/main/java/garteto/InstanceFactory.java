package garteto;

/**
 * Creates an instance on demand.
 */
public interface InstanceFactory {
    Object create();
}
