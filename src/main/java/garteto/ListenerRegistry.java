package garteto;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
    public final CopyOnWriteArrayList<e80> listeners;

    public ListenerRegistry() {
        this.listeners = new CopyOnWriteArrayList<>();
        new HashMap<>();
    }
}
