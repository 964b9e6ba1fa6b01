package garteto;

import android.os.RemoteException;

/**
 * A connection to a remote logging service; calls go to the service only while connected.
 */
public final class LoggerConnection {
    public final Service service;
    public boolean connected;

    /** The remote logger: a log event's payload, status and code, then submit and release. */
    public interface Service {
        void setPayload(byte[] payload) throws RemoteException;

        void setStatus(int status) throws RemoteException;

        void setCode(int code) throws RemoteException;

        void submit() throws RemoteException;

        void release() throws RemoteException;
    }

    public LoggerConnection(final Service service, final boolean connected) {
        this.service = service;
        this.connected = connected;
    }
}
