/*
 * Describes one key entry: its type URL, a template, priority, index and an optional output prefix
 * id.
 */
package garteto;

import javax.annotation.Nullable;

public final class KeysetKeyInfo
{
    public final String typeUrl;
    public final ByteSequence parsedKey;
    public final ProtoBytes template;
    public final int priority;
    public final int keyIndex;
    @Nullable
    public final Integer outputPrefixId;
    
    public KeysetKeyInfo(final String typeUrl, final ProtoBytes template, final int priority, final int keyIndex, @Nullable final Integer outputPrefixId) {
        this.typeUrl = typeUrl;
        // Derived from typeUrl once at construction, so it always matches that URL.
        this.parsedKey = KeyIdentifiers.fromTypeUrl(typeUrl);
        this.template = template;
        this.priority = priority;
        this.keyIndex = keyIndex;
        this.outputPrefixId = outputPrefixId;
    }
}
