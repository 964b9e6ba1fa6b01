/*
 * Holds a copy-on-write listener list together with flags and an owning event source; the
 * no-argument constructor gives an empty list, zero flags and no owner.
 */
package garteto;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry2 {
    public final CopyOnWriteArrayList listeners;
    public final int flags;
    public final EventSource owner;

    public ListenerRegistry2() {
        this(new CopyOnWriteArrayList(), 0, null);
    }

    public ListenerRegistry2(CopyOnWriteArrayList listeners, int flags, EventSource owner) {
        this.listeners = listeners;
        this.flags = flags;
        this.owner = owner;
    }
}
