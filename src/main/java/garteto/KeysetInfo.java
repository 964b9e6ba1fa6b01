/*
 * Immutable value describing a keyset: its annotations, its entry list and an optional primary key
 * id.
 */
package garteto;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

public final class KeysetInfo
{
    public final KeysetAnnotations annotations;
    public final List entries;
    @Nullable
    public final Integer primaryKeyId;
    
    public KeysetInfo(final KeysetAnnotations annotations, final List entries, final Integer primaryKeyId) {
        this.annotations = annotations;
        this.entries = entries;
        this.primaryKeyId = primaryKeyId;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof KeysetInfo)) {
            return false;
        }
        final KeysetInfo keysetInfo = (KeysetInfo)o;
        return this.annotations.equals(keysetInfo.annotations) && this.entries.equals(keysetInfo.entries)
                && Objects.equals(this.primaryKeyId, keysetInfo.primaryKeyId);
    }
    
    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] { this.annotations, this.entries });
    }
    
    @Override
    public final String toString() {
        // Prints a null primary key id as "null".
        return String.format("(annotations=%s, entries=%s, primaryKeyId=%s)", this.annotations, this.entries, this.primaryKeyId);
    }
}
