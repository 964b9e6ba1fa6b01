package garteto;

import android.os.RemoteException;

import java.util.concurrent.Future;

/**
 * Turns a value into a future result (a step of an asynchronous chain).
 */
public interface FutureTransform {
    Future dispatch(Object o) throws RemoteException;
}
