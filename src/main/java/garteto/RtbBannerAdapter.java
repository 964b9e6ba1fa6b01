package garteto;

import android.os.RemoteException;

/** A banner an adapter loaded: its wrapped view and whether the view must be transformed. */
public interface RtbBannerAdapter {
    Object getAdView() throws RemoteException;

    boolean requiresTransform() throws RemoteException;
}
