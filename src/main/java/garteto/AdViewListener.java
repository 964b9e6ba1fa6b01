package garteto;

import android.view.View;

import com.google.android.gms.ads.internal.zzf;

public final class AdViewListener implements zzf {
    public final m74 parent;
    public final q13 callback;
    public final wi4 request;
    public final oi4 adConfig;
    public final q74 holder;

    public AdViewListener(m74 parent, q13 callback, wi4 request, oi4 adConfig, q74 holder) {
        this.parent = parent;
        this.callback = callback;
        this.request = request;
        this.adConfig = adConfig;
        this.holder = holder;
    }

    @Override // com.google.android.gms.ads.internal.zzf
    public final void zza(View view) {
        s74 owner = this.parent.d;
        r74 listener = new r74();
        r93 future = owner.a.c(new p93(this.request, this.adConfig, null), listener);
        kv1 wrapper = new kv1(4, future);
        // The holder is shared, so the pending load is stored under its lock.
        synchronized (this.holder) {
            this.holder.a = wrapper;
        }
        this.callback.zzd(future.o());
    }

    @Override // com.google.android.gms.ads.internal.zzf
    public final void zzb() {
    }

    @Override // com.google.android.gms.ads.internal.zzf
    public final void zzc() {
    }
}
