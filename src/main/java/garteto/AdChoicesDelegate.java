package garteto;

import android.os.RemoteException;

import java.util.List;

/** Remote side of a native ad's AdChoices: its text and its image binders. */
public interface AdChoicesDelegate {
    String getAdChoicesText() throws RemoteException;

    List getAdChoicesImages() throws RemoteException;
}
