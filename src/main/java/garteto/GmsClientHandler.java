/*
 * Handles messages on the given Looper that drive a RemoteServiceClient's connection, using arg1
 * as the connection generation the message was posted for and arg2 as a status or cause code.
 * Messages from an outdated generation are dropped. Codes 3, 4 and 5 end in a failure report, code
 * 6 records a suspension, and codes 1, 2 and 7 carry a CallbackProxy in obj that is delivered or
 * released and then removed from the client's callbackProxies collection.
 */
package garteto;

import android.app.PendingIntent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

public final class GmsClientHandler extends Handler
{
    public final RemoteServiceClient client;
    
    public GmsClientHandler(final RemoteServiceClient client, final Looper looper) {
        super(looper);
        this.client = client;
    }
    
    /**
     * Releases a proxy without delivering it: its listener is cleared under the proxy's own lock
     * and it is removed from the owning client's callbackProxies under that collection's lock.
     */
    private static void discardCallback(final Message message) {
        final CallbackProxy proxy = (CallbackProxy)message.obj;
        proxy.release();
        synchronized (proxy) {
            proxy.listener = null;
        }
        synchronized (proxy.client.callbackProxies) {
            proxy.client.callbackProxies.remove(proxy);
        }
    }
    
    /**
     * Only these codes carry a CallbackProxy in obj, so only they need releasing when dropped.
     */
    private static boolean isCallbackMessage(final Message message) {
        final int what = message.what;
        return what == 2 || what == 1 || what == 7;
    }
    
    @Override
    public final void handleMessage(final Message message) {
        // If the client's generation has moved on since posting, the message is stale and is
        // ignored, and any proxy it carries is released so it is not left tracked.
        if (this.client.connectionGeneration.get() != message.arg1) {
            if (isCallbackMessage(message)) {
                discardCallback(message);
            }
            return;
        }
        // These codes apply only while the client is still connecting; otherwise the message is
        // dropped.
        if (message.what == 1 || message.what == 7 || message.what == 4 || message.what == 5) {
            if (!this.client.isConnecting()) {
                discardCallback(message);
                return;
            }
        }
        final int what = message.what;
        if (what == 4) {
            // The result is stored on the client from arg2, and the failure path below reads it
            // back.
            this.client.pendingResult = new ConnectionResult(message.arg2);
            boolean localServiceFound = false;
            if (!client.fallbackAttempted && !TextUtils.isEmpty(client.getServiceClassName()) && !TextUtils.isEmpty(null)) {
                try {
                    Class.forName(client.getServiceClassName());
                    localServiceFound = true;
                }
                catch (ClassNotFoundException ex) {
                }
            }
            if (localServiceFound && !client.fallbackAttempted) {
                client.setState(3, null);
                return;
            }
            final ConnectionResult pending = this.client.pendingResult;
            // A null pendingResult falls back to an INTERNAL_ERROR result.
            final ConnectionResult result = pending != null ? pending : new ConnectionResult(ConnectionResult.INTERNAL_ERROR);
            // Failures go to progressCallbacks first and then to the client's onConnectionFailed,
            // and codes 3 and 5 use the same order.
            this.client.progressCallbacks.reportResult(result);
            this.client.onConnectionFailed(result);
            return;
        }
        else {
            if (message.what == 5) {
                final ConnectionResult pending = this.client.pendingResult;
                final ConnectionResult result = pending != null ? pending : new ConnectionResult(ConnectionResult.INTERNAL_ERROR);
                this.client.progressCallbacks.reportResult(result);
                this.client.onConnectionFailed(result);
                return;
            }
            if (message.what == 3) {
                final Object obj = message.obj;
                ConnectionResult connectionResult;
                // A PendingIntent in obj is attached to the result, and any other obj gives a
                // result without one.
                if (obj instanceof PendingIntent) {
                    connectionResult = new ConnectionResult(message.arg2, (PendingIntent)obj);
                }
                else {
                    connectionResult = new ConnectionResult(message.arg2, null);
                }
                this.client.progressCallbacks.reportResult(connectionResult);
                this.client.onConnectionFailed(connectionResult);
                return;
            }
            if (message.what == 6) {
                // For a suspension, state 5 is set, listeners get the cause from arg2, and the
                // cause and time are recorded before replaceState is called with 5 and 1.
                this.client.setState(5, null);
                if (this.client.connectionCallbacks != null) {
                    this.client.connectionCallbacks.onConnectionSuspended(message.arg2);
                }
                this.client.lastSuspendCause = message.arg2;
                this.client.lastSuspendTime = System.currentTimeMillis();
                RemoteServiceClient.replaceState(this.client, 5, 1, null);
                return;
            }
            // Code 2 is delivered only while connected; otherwise its proxy is released
            // undelivered.
            if (message.what == 2 && !this.client.isConnected()) {
                discardCallback(message);
                return;
            }
            // Delivery runs only if the listener is still set. Either way the proxy is marked
            // used, its listener is cleared and it is removed from callbackProxies.
            if (isCallbackMessage(message)) {
                final CallbackProxy proxy = (CallbackProxy)message.obj;
                final Object listener;
                synchronized (proxy) {
                    listener = proxy.listener;
                }
                if (listener != null) {
                    proxy.deliverCallback();
                }
                synchronized (proxy) {
                    proxy.used = true;
                }
                synchronized (proxy) {
                    proxy.listener = null;
                }
                synchronized (proxy.client.callbackProxies) {
                    proxy.client.callbackProxies.remove(proxy);
                    return;
                }
            }
            // Any other code ends here and is logged with a stack trace.
            Log.wtf("GmsClient", "Don't know how to handle message: " + message.what, new Exception());
        }
    }
}
