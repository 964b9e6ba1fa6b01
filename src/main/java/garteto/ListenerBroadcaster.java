/*
 * Fans onShow and onHide out to every listener in the set held by the base class, casting each
 * listener to ShowHideListener.
 */
package garteto;

import java.util.Set;

public final class ListenerBroadcaster extends BroadcasterBase implements ShowHideListener {
    public ListenerBroadcaster(Set set) {
        super(set);
    }

    @Override
    public final void onShow() {
        forEachListener(listener -> ((ShowHideListener) listener).onShow());
    }

    @Override
    public final void onHide() {
        forEachListener(listener -> ((ShowHideListener) listener).onHide());
    }
}
