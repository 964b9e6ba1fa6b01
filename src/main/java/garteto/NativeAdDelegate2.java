package garteto;

import android.os.RemoteException;

import java.util.List;

/** Remote side of a native ad's AdChoices: its text and its image binders. */
public interface NativeAdDelegate2 {
    String zzg() throws RemoteException;

    List zzh() throws RemoteException;
}
