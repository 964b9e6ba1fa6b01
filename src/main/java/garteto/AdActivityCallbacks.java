/*
 * Forwards attach events to the host: when the host's config exists and is enabled, onAdAttached
 * hands the host a list that holds config.data, or an empty list if that data is empty.
 */
package garteto;

import android.content.Context;

import java.util.ArrayList;

public final class AdActivityCallbacks implements AdLifecycle, AdAttachListener {
    public final AdHost host;

    @Override
    public final void onAdAttached() {
        if ((host.config != null) && (host.config.enabled)) {
           // The host is still called when the list stays empty; only a missing or disabled config
           // skips the call.
           final ArrayList<Object> list = new ArrayList<Object>();
            if (!host.config.data.isEmpty()) {
                list.add(host.config.data);
            }
            host.onAttached(list);
        }
    }

    @Override
    public final void d(final Context context) {
    }
    
    @Override
    public final void e(final Context context) {
    }
    
    @Override
    public final void h(final Context context) {
    }

    public AdActivityCallbacks(final AdHost host) {
        this.host = host;
    }
    
}
