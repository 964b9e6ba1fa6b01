package garteto;

import android.os.RemoteException;

/**
 * Turns a value into a future result (a step of an asynchronous chain).
 */
public interface FutureTransform {
    FutureResult dispatch(Object o) throws RemoteException;
}
