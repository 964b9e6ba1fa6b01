/*
 * Declares the remote calls into a mediation adapter: one to configure it and two ad loads, each
 * able to throw RemoteException.
 */
package garteto;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.client.zzq;

/** The calls into a mediation adapter. */
public interface MediationAdapterProxy {
    void configure(Object settings) throws RemoteException;

    void loadBannerAd(String bidResponse, String serverParams, AdRequest adRequest, WrappedObject<Context> context, BannerLoadCallback callback, AdListenerBinder listener, zzq adSize) throws RemoteException;

    /**
     * Takes the same arguments as loadBannerAd, so one set of inputs can drive either load.
     */
    void loadInterscrollerAd(String bidResponse, String serverParams, AdRequest adRequest, WrappedObject<Context> context, BannerLoadCallback callback, AdListenerBinder listener, zzq adSize) throws RemoteException;
}
