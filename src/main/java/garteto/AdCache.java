package garteto;

import java.util.ArrayList;
import java.util.List;

/** The registered observers, changed only while holding lock. */
public final class AdCache {
    public final Object lock = new Object();
    public final List<AdObserver> listeners = new ArrayList<>();
}
