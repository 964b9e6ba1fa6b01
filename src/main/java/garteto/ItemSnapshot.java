/*
 * Immutable holder pairing a list of items with its source, an index and a timestamp, all fixed at
 * construction. The static getters take the snapshot as an argument and return its fields, handing
 * back the same list object the constructor received.
 */
package garteto;

import java.util.ArrayList;
import java.util.List;

public final class ItemSnapshot {

    public final List items;
    public final AdSource source;
    public final int index;
    public final long timestamp;

    public ItemSnapshot(ArrayList items, AdSource adSource, int index, long timestamp) {
        this.items = items;
        this.source = adSource;
        this.index = index;
        this.timestamp = timestamp;
    }

    public static int getIndex(ItemSnapshot itemSnapshot) {
        return itemSnapshot.index;
    }

    public static long getTimestamp(ItemSnapshot itemSnapshot) {
        return itemSnapshot.timestamp;
    }

    public static List getItems(ItemSnapshot itemSnapshot) {
        return itemSnapshot.items;
    }

    public static AdSource getSource(ItemSnapshot itemSnapshot) {
        return itemSnapshot.source;
    }
}
