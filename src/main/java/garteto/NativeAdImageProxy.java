/*
 * Client side of the native ad image Binder interface. Each getter runs call with its transaction
 * code, reads its value from the returned reply, then recycles the reply.
 */
package garteto;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * Calls a native ad image through its binder: transaction 1 answers the drawable as an object
 * wrapper (readable in this process only), 2 the uri and 3 the scale.
 */
public final class NativeAdImageProxy implements NativeAdImageApi {
    public final IBinder remote;

    public NativeAdImageProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * Writes the descriptor token, sends a synchronous transaction and rethrows any exception the
     * remote side wrote; only the data parcel is recycled here, the reply is returned for the
     * caller to read and recycle.
     */
    public final Parcel call(int code) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } finally {
            data.recycle();
        }
    }

    @Override
    public final Drawable getDrawable() throws RemoteException {
        Parcel reply = call(1);
        // A null binder yields a null wrapper and so a null drawable.
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper == null ? null : (Drawable) ObjectWrapper.unwrap(wrapper);
    }

    @Override
    public final Uri getUri() throws RemoteException {
        Parcel reply = call(2);
        // A leading 0 marks a null URI; otherwise the Uri's own data follows in the reply.
        Uri uri = reply.readInt() == 0 ? null : Uri.CREATOR.createFromParcel(reply);
        reply.recycle();
        return uri;
    }

    @Override
    public final double getScale() throws RemoteException {
        Parcel reply = call(3);
        double scale = reply.readDouble();
        reply.recycle();
        return scale;
    }
}
