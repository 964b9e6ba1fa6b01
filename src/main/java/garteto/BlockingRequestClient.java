/*
 * Fetches one SignalMessage from a Google Play services connection and hands it to other threads
 * through a blocking queue. The constructor starts a private HandlerThread and begins connecting,
 * so the callbacks run on that thread. onConnected sends the package name and API key through a
 * remote transact and queues the parsed reply. A suspended or failed connection, or a failed
 * remote call, queues the fallback message from createDefaultRequest instead. Once onConnected
 * finishes, the client disconnects and quits its thread.
 */
package garteto;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.HandlerThread;
import android.os.Parcel;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;

import java.util.concurrent.LinkedBlockingQueue;

public final class BlockingRequestClient implements BaseGmsClient.BaseConnectionCallbacks, BaseGmsClient.BaseOnConnectionFailedListener {
    public final String packageName;
    public final String apiKey;
    public final HandlerThread handlerThread;
    public final GassConnection gmsClient;
    /**
     * Unbounded, so put waits only if interrupted; readers receive either the remote result or the
     * fallback message.
     */
    public final LinkedBlockingQueue responseQueue;

    /**
     * Fallback result for when the remote answer cannot be obtained; it carries only the value
     * 32768.
     */
    public static SignalMessage createDefaultRequest() {
        SignalMessageBuilder builder = SignalMessage.newBuilder();
        builder.setValue(32768L);
        return builder.build();
    }

    public BlockingRequestClient(Context context, String packageName, String apiKey) {
        this.packageName = packageName;
        this.apiKey = apiKey;
        // The thread must be started before getLooper is called, because GassConnection delivers
        // its callbacks on this looper.
        handlerThread = new HandlerThread("GassClient");
        handlerThread.start();
        gmsClient = new GassConnection(context, handlerThread.getLooper(), this, this, 9200000);
        responseQueue = new LinkedBlockingQueue();
        // Connecting starts here, so callbacks may run on the handler thread as soon as the
        // constructor returns.
        gmsClient.checkAvailabilityAndConnect();
    }

    public final void disconnectClient() {
        // Disconnects only while a connection exists or is in progress, so repeated calls from
        // onConnected's cleanup paths skip a client that is already closed.
        if (gmsClient != null && (gmsClient.isConnected() || gmsClient.isConnecting())) {
            gmsClient.disconnect();
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        try {
            // A suspended connection is handled like a failure: the fallback message is queued and
            // an interrupt is ignored.
            responseQueue.put(createDefaultRequest());
        } catch (InterruptedException e) {
        }
    }

    @Override
    public final void onConnected(Bundle response) {
        GassService remote = null;
        try {
            remote = gmsClient.getService();
        } catch (IllegalStateException | DeadObjectException e) {
            // No service to ask: queue the default message and stop, as a failed call does.
            onConnectionFailed(null);
            disconnectClient();
            handlerThread.quit();
        }
        if (remote != null) {
            try {
                // The request is built from the constant 1, the package name and the API key,
                // written into a parcel obtained from the service, and sent with transaction code
                // 1.
                ParcelableAdInfo request = new ParcelableAdInfo(1, packageName, apiKey);
                Parcel payload = remote.obtainParcel();
                ParcelWriter.writeParcelable(payload, request);
                Parcel output = remote.transact(payload, 1);
                ResponseParcel result = (ResponseParcel) ParcelWriter.readParcelable(output, ResponseParcel.CREATOR);
                output.recycle();
                // The reply may hold either a parsed message or raw bytes. Raw bytes are parsed
                // once and then dropped, so only message is kept. A parse error or missing bytes
                // becomes an IllegalStateException, which the outer catch turns into the fallback
                // message.
                if (result.message == null) {
                    try {
                        result.message = SignalMessage.parseFrom(result.bytes, ProtoRegistry.empty);
                        result.bytes = null;
                    } catch (MessageParseException | NullPointerException e) {
                        throw new IllegalStateException(e);
                    }
                }
                // verify runs on the finished result before it is queued; if it throws, the
                // fallback is queued instead.
                result.verify();
                responseQueue.put(result.message);
            } catch (Throwable th) {
                // The remote call failed, so the default message is queued instead.
                try {
                    responseQueue.put(createDefaultRequest());
                } catch (InterruptedException e) {
                } catch (Throwable th2) {
                    // If even the fallback cannot be queued, for a reason other than interruption,
                    // the connection and thread are released before the error propagates.
                    disconnectClient();
                    handlerThread.quit();
                    throw th2;
                }
            }
            // Reached after success or a handled failure. Closing the connection and stopping the
            // looper ends this client's work, so it cannot answer a second request.
            disconnectClient();
            handlerThread.quit();
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult arg) {
        try {
            responseQueue.put(createDefaultRequest());
        } catch (InterruptedException e) {
        }
    }
}
