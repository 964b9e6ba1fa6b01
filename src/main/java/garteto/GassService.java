package garteto;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Calls the signal service through its binder. */
public final class GassService {
    public static final String DESCRIPTOR = "com.google.android.gms.gass.internal.IGassService";

    public final IBinder remote;

    public GassService(IBinder remote) {
        this.remote = remote;
    }

    /** A request parcel that starts with the service's interface token. */
    public final Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    /** Sends the request and returns the reply; the request is recycled. */
    public final Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }
}
