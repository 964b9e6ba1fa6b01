package garteto;

import java.util.ArrayList;

/** Holds a screen's pending observers so that they can all be disposed when it closes. */
public final class DisposableBag {
    public final ArrayList<SingleObserver> observers = new ArrayList<>();

    public final synchronized void add(SingleObserver observer) {
        observers.add(observer);
    }

    public final synchronized void clear() {
        for (SingleObserver observer : observers) {
            observer.dispose();
        }
        observers.clear();
    }
}
