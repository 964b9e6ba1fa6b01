package garteto;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Keyset summary: its annotations, entries and optional primary key id.
 */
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
        final boolean b = o instanceof KeysetInfo;
        final boolean b2 = false;
        if (!b) {
            return false;
        }
        final KeysetInfo keysetInfo = (KeysetInfo)o;
        boolean equals = b2;
        if (this.annotations.equals(keysetInfo.annotations)) {
            equals = b2;
            if (this.entries.equals(keysetInfo.entries)) {
                final Integer primaryKeyId = this.primaryKeyId;
                final Integer primaryKeyId2 = keysetInfo.primaryKeyId;
                // The primary key id is compared by value and may be null on both sides.
                final boolean b3 = primaryKeyId == primaryKeyId2 || (primaryKeyId != null && primaryKeyId.equals(primaryKeyId2));
                equals = b2;
                if (b3) {
                    equals = true;
                }
            }
        }
        return equals;
    }
    
    @Override
    public final int hashCode() {
        // primaryKeyId is left out of the hash. This stays consistent with equals, since equal
        // objects share the hashed fields.
        return Arrays.hashCode(new Object[] { this.annotations, this.entries });
    }
    
    @Override
    public final String toString() {
        return String.format("(annotations=%s, entries=%s, primaryKeyId=%s)", this.annotations, this.entries, this.primaryKeyId);
    }
}
