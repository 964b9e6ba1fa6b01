/* Stand-in for the ad SDK's video lifecycle callbacks: start, play, pause, end and mute change. */
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public interface zzdt {
    void zze() throws RemoteException;

    void zzf(boolean muted) throws RemoteException;

    void zzg() throws RemoteException;

    void zzh() throws RemoteException;

    void zzi() throws RemoteException;
}
