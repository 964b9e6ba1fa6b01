/*
 * Works as a task continuation that, when the task succeeds, sends a built message's bytes with
 * the stored request code through the task's logger connection. It also works as a consumer that
 * passes the same code to a CodeReceiver. then returns TRUE for a successful task and FALSE
 * otherwise.
 */
package garteto;

import android.os.RemoteException;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Objects;
import java.util.function.Consumer;

public final class TaskContinuationAdapter implements Continuation, Consumer {
    public final Object target;
    public final int requestCode;

    public TaskContinuationAdapter(final Object target, final int requestCode) {
        this.target = target;
        this.requestCode = requestCode;
    }

    public final Object then(final Task task) {
        MessageBuilder builder = (MessageBuilder) this.target;
        int code = this.requestCode;
        if (task.isSuccessful()) {
            LoggerConnection connection = (LoggerConnection) task.getResult();
            // The message is built and encoded before the connection is checked, even when nothing
            // ends up being sent.
            byte[] bytes = ((EncodableMessage) builder.build()).toByteArray();
            Objects.requireNonNull(connection);
            try {
                // When the connection is not connected nothing is sent; otherwise the payload,
                // status 0 and code are set before submit, and release comes after submit.
                if (connection.connected) {
                    connection.service.setPayload(bytes);
                    connection.service.setStatus(0);
                    connection.service.setCode(code);
                    connection.service.submit();
                    connection.service.release();
                }
            } catch (RemoteException e) {
                // A failed remote call still counts as handled.
            }
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    @Override
    public final void accept(final Object obj) {
        ((CodeReceiver) obj).onCode(this.requestCode);
    }
}
