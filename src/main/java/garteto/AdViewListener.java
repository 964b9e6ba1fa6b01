/*
 * When zza fires, starts a load through the loader of the parent's graph and records it in a
 * holder shared with other code. It then passes the load's result to the callback. zzb and zzc do
 * nothing.
 */
package garteto;

import android.view.View;

import com.google.android.gms.ads.internal.zzf;

public final class AdViewListener implements zzf {
    public final LoadGraphProvider parent;
    public final LoadResultReceiver callback;
    public final AdRequestData request;
    public final AdLoadConfig adConfig;
    public final PendingLoadHolder holder;

    public AdViewListener(LoadGraphProvider parent, LoadResultReceiver callback, AdRequestData request, AdLoadConfig adConfig, PendingLoadHolder holder) {
        this.parent = parent;
        this.callback = callback;
        this.request = request;
        this.adConfig = adConfig;
        this.holder = holder;
    }

    @Override // com.google.android.gms.ads.internal.zzf
    public final void zza(View view) {
        LoadGraph owner = this.parent.graph;
        LoadListener listener = new LoadListener();
        // The request wraps the stored ad request and config with null as the third argument, and
        // a fresh LoadListener goes with it.
        StartedLoad future = owner.loader.startLoad(new LoadRequest(this.request, this.adConfig, null), listener);
        // Tags the started load with code 4 before it is published to the holder.
        PendingLoad wrapper = new PendingLoad(4, future);
        // The holder is shared, so the pending load is stored under its lock.
        synchronized (this.holder) {
            this.holder.pendingLoad = wrapper;
        }
        // The holder is updated before the callback runs, so code reacting to the result can
        // already find the pending load there.
        this.callback.onLoadResult(future.getResult());
    }

    @Override // com.google.android.gms.ads.internal.zzf
    public final void zzb() {
    }

    @Override // com.google.android.gms.ads.internal.zzf
    public final void zzc() {
    }
}
