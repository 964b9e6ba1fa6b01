/*
 * Binds to a service with Context.bindService and tracks the binding in a volatile state of
 * DISCONNECTED, CONNECTING or CONNECTED. The ServiceConnection's callbacks and a failed bind only
 * post work to the handler. As a result, the connection callbacks and the failure listener run on
 * the given looper.
 */
package garteto;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * A client bound to a Play services service. Connection events are delivered on the given looper:
 * connected, suspended or failed.
 */
public abstract class BoundServiceClient {
    public static final int DISCONNECTED = 1;
    public static final int CONNECTING = 2;
    public static final int CONNECTED = 4;

    public final Context context;
    public final Handler handler;
    public final BaseGmsClient.BaseConnectionCallbacks connectionCallbacks;
    public final BaseGmsClient.BaseOnConnectionFailedListener failedListener;
    public volatile int state = DISCONNECTED;
    public volatile IBinder service;
    public boolean bound;

    /**
     * State changes from the connection happen on the handler's looper, in posting order.
     */
    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            handler.post(() -> {
                // A connect that arrives after disconnect or a failure finds the state changed and
                // is ignored.
                if (state != CONNECTING) {
                    return;
                }
                if (binder == null) {
                    fail(ConnectionResult.INTERNAL_ERROR);
                    return;
                }
                service = binder;
                state = CONNECTED;
                connectionCallbacks.onConnected(null);
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            handler.post(() -> {
                service = null;
                // Going back to CONNECTING keeps the binding, so a later reconnect passes the
                // check above. Until then, getRemote throws DeadObjectException.
                state = CONNECTING;
                connectionCallbacks.onConnectionSuspended(BaseGmsClient.BaseConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED);
            });
        }
    };

    public BoundServiceClient(Context context, Looper looper, BaseGmsClient.BaseConnectionCallbacks connectionCallbacks, BaseGmsClient.BaseOnConnectionFailedListener failedListener) {
        this.context = context;
        this.handler = new Handler(looper);
        this.connectionCallbacks = connectionCallbacks;
        this.failedListener = failedListener;
    }

    /** The intent that binds the service. */
    public abstract Intent getServiceIntent();

    public final void connect() {
        state = CONNECTING;
        // A false result means the service could not be bound. The failure is posted, so the
        // listener hears of it on the looper after connect returns.
        bound = context.bindService(getServiceIntent(), connection, Context.BIND_AUTO_CREATE);
        if (!bound) {
            handler.post(() -> fail(ConnectionResult.SERVICE_MISSING));
        }
    }

    public final void fail(int code) {
        // Unbinding first means the listener already sees the client as DISCONNECTED.
        disconnect();
        failedListener.onConnectionFailed(new ConnectionResult(code));
    }

    public final boolean isConnected() {
        return state == CONNECTED;
    }

    public final boolean isConnecting() {
        return state == CONNECTING;
    }

    public final void disconnect() {
        state = DISCONNECTED;
        service = null;
        // The flag stops a second disconnect, or one after a failed bind, from unbinding again.
        if (bound) {
            bound = false;
            context.unbindService(connection);
        }
    }

    /** The bound service; IllegalStateException when not connected, DeadObjectException when it went away. */
    public final IBinder getRemote() throws DeadObjectException {
        if (state == DISCONNECTED) {
            throw new IllegalStateException("Not connected");
        }
        // The volatile field is read once, so the null check and the return see the same binder.
        IBinder binder = service;
        if (binder == null) {
            throw new DeadObjectException();
        }
        return binder;
    }
}
