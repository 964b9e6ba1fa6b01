package garteto;

import android.os.IInterface;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Client of a remote Play services service: its connection state (1 disconnected, 2 connecting,
 * 3 connecting to a local service, 4 connected, 5 disconnecting), the service once connected, the
 * queued callbacks and the listeners of connection results and suspensions.
 */
public class RemoteServiceClient {
    public final AtomicInteger connectionGeneration = new AtomicInteger();
    public final ArrayList<CallbackProxy> callbackProxies = new ArrayList<>();
    public final String serviceClassName;
    public ProgressCallbacks progressCallbacks;
    public ConnectionCallbacks connectionCallbacks;
    public ConnectionResult pendingResult;
    public ConnectionResult lastFailure;
    public boolean fallbackAttempted;
    public int lastSuspendCause;
    public long lastSuspendTime;
    public int state = 1;
    public IInterface service;

    /** Told each connection result. */
    public interface ProgressCallbacks {
        void reportResult(ConnectionResult result);
    }

    /** Told when the connection is suspended, with the cause. */
    public interface ConnectionCallbacks {
        void onConnectionSuspended(int cause);
    }

    public RemoteServiceClient(final String serviceClassName, final ProgressCallbacks progressCallbacks, final ConnectionCallbacks connectionCallbacks) {
        this.serviceClassName = serviceClassName;
        this.progressCallbacks = progressCallbacks;
        this.connectionCallbacks = connectionCallbacks;
    }

    public final String getServiceClassName() {
        return this.serviceClassName;
    }

    public final synchronized boolean isConnecting() {
        return this.state == 2 || this.state == 3;
    }

    public final synchronized boolean isConnected() {
        return this.state == 4;
    }

    public final synchronized void setState(final int state, final IInterface service) {
        this.state = state;
        this.service = service;
    }

    /** Moves to the new state only from the expected one; says whether it did. */
    public static boolean replaceState(final RemoteServiceClient client, final int expected, final int state, final IInterface service) {
        synchronized (client) {
            if (client.state != expected) {
                return false;
            }
            client.setState(state, service);
            return true;
        }
    }

    public void onConnectionFailed(final ConnectionResult result) {
        this.lastFailure = result;
    }
}
