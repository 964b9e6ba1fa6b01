/*
 * Wraps a name-to-value map so that two annotation sets with equal entries are equal and hash
 * alike; equals, hashCode and toString all delegate to the map.
 */
package garteto;

import java.util.Map;

/**
 * A keyset's annotations (name to value), compared by value.
 */
public final class KeysetAnnotations {
    public final Map<String, String> entries;

    public KeysetAnnotations(final Map<String, String> entries) {
        this.entries = entries;
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof KeysetAnnotations && this.entries.equals(((KeysetAnnotations) o).entries);
    }

    @Override
    public final int hashCode() {
        // Agrees with equals, since both rest on the same map.
        return this.entries.hashCode();
    }

    @Override
    public final String toString() {
        return this.entries.toString();
    }
}
