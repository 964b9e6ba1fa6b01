/*
 * A StateBase with an insertion-ordered map of entries that starts empty.
 */
package garteto;

import java.util.LinkedHashMap;

public final class MapHolder extends StateBase {
    public final LinkedHashMap entries = new LinkedHashMap();
}
