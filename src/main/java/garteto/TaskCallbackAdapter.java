/*
 * Turns an input into a Future in one of two modes chosen by the constructor. Mode 0 treats the
 * input as a service proxy, writes the stored request and a callback stub bound to a new
 * SettableResult into a parcel, sends it with code 2 and returns that same result object. The
 * no-argument constructor stores DefaultCallback.INSTANCE and selects the other branch.
 */
package garteto;

import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.Future;

public final class TaskCallbackAdapter implements FutureTransform {
    public final int kind;
    public final Object delegate;

    public TaskCallbackAdapter() {
        this.delegate = DefaultCallback.INSTANCE;
        this.kind = 1;
    }

    public TaskCallbackAdapter(ServiceRequest request) {
        this.kind = 0;
        this.delegate = request;
    }

    @Override
    public final Future dispatch(Object o) throws RemoteException {
        switch (this.kind) {
            case 0: {
                // Any input that is not a ServiceProxy throws ClassCastException here.
                RemoteProxy proxy = (ServiceProxy) o;
                SettableResult result = new SettableResult();
                ServiceRequest request = (ServiceRequest) this.delegate;
                ResultCallbackStub callback = new ResultCallbackStub(result);
                Parcel parcel = proxy.obtainData();
                ParcelWriter.writeParcelable(parcel, request);
                ParcelWriter.writeBinder(parcel, callback);
                proxy.send(parcel, 2);
                return result;
            }
            default: {
                // The failure is only type-checked and replaced by an empty result.
                Exception error = (Exception) o;
                return CompletedFutures.of("");
            }
        }
    }
}
