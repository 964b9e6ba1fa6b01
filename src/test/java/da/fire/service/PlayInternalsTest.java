/*
 * Checks the Play-services client plumbing and several UI-library helpers found in garteto. The
 * handler tests give a RemoteServiceClient listeners that record into the shared events and
 * results lists. GmsClientHandler then receives messages whose what, arg1 and arg2 select the
 * action, and whose arg1 is checked against the client's connection generation. The binder tests
 * play the remote side with a local Binder, so the parcel each proxy writes (descriptor, request,
 * callback) can be checked and answered. The remaining tests cover exception messages, month
 * paging, a progress shape, decor fitting, and a handler that reschedules itself.
 */
package da.fire.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.MonthsPagerAdapter;

import garteto.AssetPackDownloadException;
import garteto.CalendarMonth;
import garteto.CallbackProxy;
import garteto.CircularProgressShape;
import garteto.CodeReceiver;
import garteto.ConfigMessage;
import garteto.FusedLocationCallbackProxy;
import garteto.GmsClientHandler;
import garteto.LoggerConnection;
import garteto.MessengerHolder;
import garteto.MonthNavigationListener;
import garteto.OutlinePath;
import garteto.RemoteServiceClient;
import garteto.ResponseCodeException;
import garteto.ServiceProxy;
import garteto.ServiceRequest;
import garteto.TaskCallbackAdapter;
import garteto.TaskContinuationAdapter;
import garteto.TickHandler;
import garteto.WindowInsetsHelper;
import garteto.ProtoBytes;
import garteto.ConfigMessageBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Play services and UI-library internals in garteto. */
@RunWith(RobolectricTestRunner.class)
public class PlayInternalsTest {
    /**
     * JUnit creates a new instance for each test method, so these lists start empty in every test.
     */
    private final List<String> events = new ArrayList<>();
    private final List<ConnectionResult> results = new ArrayList<>();

    private RemoteServiceClient client(int state) {
        // Connection failures are added to results, and suspensions are logged to events along
        // with their cause.
        RemoteServiceClient client = new RemoteServiceClient("svc", results::add, cause -> events.add("suspended " + cause));
        client.setState(state, null);
        return client;
    }

    private CallbackProxy proxy(RemoteServiceClient client) {
        return new CallbackProxy(client, new CallbackProxy.Listener() {
            @Override public void onDelivered(IInterface service) { events.add("delivered"); }
            @Override public void onDropped() { events.add("dropped"); }
        });
    }

    private static void send(Handler handler, int what, int generation, int arg2, Object obj) {
        // The message carries a type in what, a connection generation in arg1, and an extra value
        // in arg2. Idling the main looper runs the handler before send returns.
        handler.obtainMessage(what, generation, arg2, obj).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clientHandlerDeliversCallbacksByMessageType() {
        RemoteServiceClient client = client(2);
        GmsClientHandler handler = new GmsClientHandler(client, Looper.getMainLooper());
        CallbackProxy delivered = proxy(client);
        // In state 2, a type-1 message with generation 0 matches the client, so the proxy is
        // delivered and marked used.
        send(handler, 1, 0, 0, delivered);
        assertTrue(delivered.used);

        // Raising the generation to 1 makes the following generation-0 message stale, so that
        // proxy is dropped.
        client.connectionGeneration.incrementAndGet();
        send(handler, 7, 0, 0, proxy(client)); // an older connection's callback
        // Type 2 is delivered in state 4 but dropped in state 1.
        client.setState(4, null);
        send(handler, 2, 1, 0, proxy(client));
        client.setState(1, null);
        send(handler, 2, 1, 0, proxy(client)); // not connected
        assertEquals(List.of("delivered", "dropped", "delivered", "dropped"), events);
        assertTrue(client.callbackProxies.isEmpty());
    }

    @Test
    public void clientHandlerReportsConnectionResults() {
        RemoteServiceClient client = client(2);
        GmsClientHandler handler = new GmsClientHandler(client, Looper.getMainLooper());
        PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        // Type 3 builds a ConnectionResult from arg2, 4, with the PendingIntent as its resolution;
        // type 4 builds one from arg2, 16, with no resolution.
        send(handler, 3, 0, 4, intent);
        send(handler, 4, 0, 16, null);
        client.pendingResult = null;
        // With pendingResult cleared, a type-5 message reports error code 8 and stores that result
        // as lastFailure.
        send(handler, 5, 0, 0, null);

        assertEquals(4, results.get(0).getErrorCode());
        assertSame(intent, results.get(0).getResolution());
        assertEquals(16, results.get(1).getErrorCode());
        assertEquals(8, results.get(2).getErrorCode());
        assertSame(results.get(2), client.lastFailure);
    }

    @Test
    public void clientHandlerSuspendsTheConnection() {
        RemoteServiceClient client = client(4);
        // A type-6 message passes arg2, 2, to the suspend listener, moves the client to state 1,
        // and records 2 as lastSuspendCause.
        send(new GmsClientHandler(client, Looper.getMainLooper()), 6, 0, 2, null);
        assertEquals(List.of("suspended 2"), events);
        assertEquals(1, client.state);
        assertEquals(2, client.lastSuspendCause);
    }

    @Test
    public void taskCallbackAdapterSendsTheRequestAndCompletesFromTheCallback() throws Exception {
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // The fake service reads the parcel in the order the proxy writes it: the
                // interface token, a presence int ahead of the request, then the callback binder.
                // It answers through the callback with transaction code 1.
                data.enforceInterface("test.IService");
                ServiceRequest request = data.readInt() == 0 ? null : ServiceRequest.CREATOR.createFromParcel(data);
                IBinder callback = data.readStrongBinder();
                Parcel answer = Parcel.obtain();
                answer.writeString("code " + code + " for " + request.args.getString("q"));
                callback.transact(1, answer, null, 0);
                answer.recycle();
                reply.writeNoException();
                return true;
            }
        };
        Bundle args = new Bundle();
        args.putString("q", "token");
        Future result = new TaskCallbackAdapter(new ServiceRequest(args)).dispatch(new ServiceProxy(service, "test.IService"));
        // The future completes from the callback, not from the reply. Its text shows the request
        // went out on transaction code 2 and carried the bundle's q value.
        assertEquals("code 2 for token", result.get(1, TimeUnit.SECONDS));

        // Dispatching a RemoteException completes the future at once with an empty string.
        assertEquals("", new TaskCallbackAdapter().dispatch(new RemoteException()).get());
    }

    @Test
    public void fusedLocationProxyCallsUnderItsDescriptor() throws Exception {
        Binder callback = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws unless obtainData wrote this descriptor first, so
                // recording the event also shows the token was right.
                data.enforceInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
                events.add("call " + code);
                return true;
            }
        };
        FusedLocationCallbackProxy proxy = new FusedLocationCallbackProxy(callback);
        // The code passed to send becomes the transaction code, and asBinder returns the wrapped
        // binder itself.
        proxy.send(proxy.obtainData(), 3);
        assertEquals(List.of("call 3"), events);
        assertSame(callback, proxy.asBinder());
    }

    @Test
    public void taskContinuationSendsTheBuiltMessageWhenConnected() throws Exception {
        ConfigMessageBuilder builder = ConfigMessage.newBuilder();
        ConfigMessage.setPayload((ConfigMessage) builder.instance, new ProtoBytes(new byte[] {5}));
        TaskContinuationAdapter adapter = new TaskContinuationAdapter(builder, 7);
        byte[][] sent = new byte[1][];
        LoggerConnection.Service service = new LoggerConnection.Service() {
            @Override public void setPayload(byte[] payload) { sent[0] = payload; events.add("payload"); }
            @Override public void setStatus(int status) { events.add("status " + status); }
            @Override public void setCode(int code) { events.add("code " + code); }
            // submit throws, yet then still returns TRUE below, so a RemoteException from submit
            // does not fail the continuation.
            @Override public void submit() throws RemoteException { events.add("submit"); throw new RemoteException(); }
            @Override public void release() { events.add("release"); }
        };

        assertEquals(Boolean.TRUE, adapter.then(Tasks.forResult(new LoggerConnection(service, true))));
        // The service receives the payload, status 0, the adapter's code 7 and then submit, in
        // that order, and the payload bytes match the built message.
        assertEquals(List.of("payload", "status 0", "code 7", "submit"), events);
        assertArrayEquals(builder.build().toByteArray(), sent[0]);
        assertEquals(Boolean.TRUE, adapter.then(Tasks.forResult(new LoggerConnection(service, false))));
        assertEquals(Boolean.FALSE, adapter.then(Tasks.forException(new Exception())));
        // A connection built with false returns TRUE without calling the service, and a failed
        // task returns FALSE; neither adds an event.
        assertEquals(4, events.size());

        // accept hands the adapter's code, 7, to the receiver.
        adapter.accept((CodeReceiver) code -> events.add("onCode " + code));
        assertEquals("onCode 7", events.get(4));
    }

    @Test
    public void messengerHolderPicksTheMessengerByDescriptor() throws Exception {
        // A real Messenger's binder fills messenger and leaves compat null.
        MessengerHolder plain = new MessengerHolder(new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        assertNull(plain.compat);
        Binder compatBinder = new Binder();
        // A binder that carries the IMessengerCompat descriptor fills compat instead. A binder
        // with no descriptor at all is rejected with RemoteException.
        compatBinder.attachInterface(null, "com.google.android.gms.iid.IMessengerCompat");
        MessengerHolder compat = new MessengerHolder(compatBinder);
        assertNull(compat.messenger);
        assertSame(compatBinder, compat.compat.asBinder());
        assertThrows(RemoteException.class, () -> new MessengerHolder(new Binder()));
        assertTrue(plain.messenger != null);
    }

    @Test
    public void exceptionsCarryTheirCodeInTheMessage() {
        assertEquals("Asset Pack Download Error(-6): The pack details could not be fetched over the network."
                + " (https://developer.android.com/reference/com/google/android/play/core/assetpacks/model/AssetPackErrorCode.html#NETWORK_ERROR)",
                new AssetPackDownloadException(-6).getMessage());
        // Each message is the prefix with the code in parentheses plus the text for that code. An
        // unknown code such as -99 gets empty text, and code 0 is refused outright.
        assertEquals("Asset Pack Download Error(-99): ", new AssetPackDownloadException(-99).getMessage());
        assertThrows(IllegalArgumentException.class, () -> new AssetPackDownloadException(0));
        // The response code in the message comes from the first constructor argument.
        assertEquals("Response code: 404", new ResponseCodeException(404, 0).getMessage());
    }

    @Test
    public void monthListenerMovesTheCalendarOneMonthBack() {
        Calendar month = Calendar.getInstance();
        month.set(2024, Calendar.JANUARY, 15);
        CalendarMonth january = new CalendarMonth(month);
        month.set(2024, Calendar.DECEMBER, 1);
        RecyclerView pager = new RecyclerView(RuntimeEnvironment.getApplication());
        // A LinearLayoutManager with orientation 0 lays out horizontally, so the months January
        // through December 2024 form a horizontal pager with January at position 0.
        pager.setLayoutManager(new LinearLayoutManager(0));
        layOut(pager);
        pager.setAdapter(new MonthsPagerAdapter(new CalendarConstraints(january, new CalendarMonth(month))));
        layOut(pager);
        MaterialCalendar picker = new MaterialCalendar(pager);
        View button = new View(RuntimeEnvironment.getApplication());
        button.setOnClickListener(new MonthNavigationListener(picker, (MonthsPagerAdapter) pager.getAdapter()));

        month.set(2024, Calendar.JUNE, 1);
        picker.setCurrentMonth(new CalendarMonth(month));
        // From June, a click moves the calendar to May and scrolls the pager so that position 4,
        // May, is the last one visible.
        button.performClick();
        assertEquals(Calendar.MAY, picker.current.firstOfMonth.get(Calendar.MONTH));
        assertEquals(4, ((LinearLayoutManager) pager.getLayoutManager()).findLastVisibleItemPosition());

        picker.setCurrentMonth(january);
        // January is the first month allowed, so a click there leaves the same month current.
        button.performClick();
        assertSame(january, picker.current);
    }

    private static void layOut(View view) {
        // A RecyclerView with no size creates no children, and then findLastVisibleItemPosition
        // returns -1. Laying out at 100 by 100 before and after setting the adapter gives it
        // visible positions to report.
        int size = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        view.measure(size, size);
        view.layout(0, 0, 100, 100);
    }

    @Test
    public void progressShapeDrawsAQuarterArcScaledByProgress() {
        OutlinePath path = new OutlinePath();
        // With progress 0.5 and size 10, the scale is 5: the path starts at y 5 and ends at (5,
        // 0).
        new CircularProgressShape().applyShape(0.5f, 10f, path);
        assertEquals(5f, path.startY, 0.001f);
        assertEquals(5f, path.endX, 0.001f);
        assertEquals(0f, path.endY, 0.001f);
    }

    @Test
    public void windowInsetsHelperSetsDecorFitting() {
        Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
        WindowInsetsHelper.setDecorFitsSystemWindows(window, false);
        // The helper's call shows up in the window's own decorFitsSystemWindows state.
        assertFalse(window.decorFitsSystemWindows());
    }

    @Test
    public void tickHandlerRepostsEverySecond() {
        TickHandler handler = new TickHandler(Looper.getMainLooper());
        // Each handled message schedules the next one a second later. Every idle runs the pending
        // one, the assert finds the next due exactly 1000 ms ahead, and idleFor advances the clock
        // to it.
        handler.sendEmptyMessage(0);
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(SystemClock.uptimeMillis() + 1000, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
        // After three rounds a message is still queued, so the ticking never stops by itself.
        assertTrue(handler.hasMessages(0));
    }
}
