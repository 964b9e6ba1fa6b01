package garteto;

import java.util.Set;
import java.util.function.Consumer;

/**
 * Holds a set of listeners and runs an action on each of them.
 */
public abstract class BroadcasterBase {
    public final Set listeners;

    public BroadcasterBase(Set listeners) {
        this.listeners = listeners;
    }

    public final void forEachListener(Consumer action) {
        for (Object listener : listeners) {
            action.accept(listener);
        }
    }
}
