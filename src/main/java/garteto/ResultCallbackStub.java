package garteto;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Binder that the remote service calls back with its answer (call 1: a string), which completes
 * the result.
 */
public final class ResultCallbackStub extends Binder implements IInterface {
    public final SettableResult result;

    public ResultCallbackStub(final SettableResult result) {
        this.result = result;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) {
        if (code != 1) {
            return false;
        }
        this.result.set(data.readString());
        return true;
    }
}
