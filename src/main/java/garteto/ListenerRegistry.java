/*
 * Keeps registered listeners in a copy-on-write list, so iterating it tolerates concurrent
 * changes.
 */
package garteto;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
    public final CopyOnWriteArrayList<RegistryListener> listeners;

    public ListenerRegistry() {
        this.listeners = new CopyOnWriteArrayList<>();
    }
}
