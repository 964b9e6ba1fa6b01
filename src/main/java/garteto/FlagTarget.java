package garteto;

/**
 * Something that can be switched on and off.
 */
public interface FlagTarget {
    void setEnabled(boolean enabled);
}
