/*
 * Drives the ad SDK helpers of the garteto package one at a time under Robolectric with native
 * graphics, building each from plain objects and calling it the way the SDK would, then checking
 * what it returned, stored or reported. Tests share the events list, which anonymous listeners,
 * tasks and callbacks append to. They also share the flag map from zzba.zzc() and
 * DebugSettings.maskIds, which several tests set and resetFlags clears after each one. Work posted
 * to the main looper only runs when a test calls idleMain, so tests that load asynchronously idle
 * or poll before asserting.
 */
package da.fire.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;


import com.google.ads.mediation.PlainBannerAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.zze;
import com.google.android.gms.ads.formats.zzg;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzdt;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.dynamic.ObjectWrapper;

import garteto.*;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The ad SDK internals of garteto, each driven through its public calls as the SDK would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdInternalsTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Synchronized because executor worker threads and the test thread both append to it; each
     * test asserts the exact order of these strings.
     */
    final List<String> events = Collections.synchronizedList(new ArrayList<>());

    @After
    public void resetFlags() {
        // Runs after every test: clearing the flag map and turning masking off keeps a flag set by
        // one test, such as INTERSCROLLER_ENABLED, from changing the behaviour of the next one.
        zzba.zzc().values.clear();
        DebugSettings.maskIds = false;
    }

    static void idleMain() {
        // Runs every task already queued on the paused main looper; code that posts its result
        // there stays unfinished until this is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    AdRequestContext request() {
        // Builds a request context around a default AdRequest and a fresh zzq, which the loaders
        // take as their first argument.
        return new AdRequestContext(new RequestInfo(new RequestConfig(new AdRequest(), new zzq())));
    }

    AdResponseInfo response(boolean interscroller) {
        // The test checks adapter.settings against "settings", the single 320 by 50 size becomes
        // the banner's view width, and the flag argument picks the interscroller path when
        // INTERSCROLLER_ENABLED is on.
        return new AdResponseInfo("settings", interscroller, "bid", new JSONObject(), Arrays.asList(new AdSizeSpec(320, 50)));
    }

    AdListener recordingListener() {
        // Turns each load failure into "failed <code> <message>" so a test can compare the event
        // list with one string.
        return new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                events.add("failed " + error.getCode() + " " + error.getMessage());
            }
        };
    }

    // --- banner loader ---

    @Test
    public void bannerLoaderTurnsARequestIntoALoadedBanner() throws Exception {
        PlainBannerAdapter adapter = new PlainBannerAdapter();
        RtbAdListener listener = new RtbAdListener(recordingListener());
        AdapterContainer container = new AdapterContainer(adapter, listener, "key");
        BannerAdLoader loader = new BannerAdLoader(app, new BannerAdFactory());

        // The load posts its callbacks to the main looper, so idling before building lets the
        // loader hold its banner view by the time buildRtbBannerAd reads it.
        loader.loadBannerAd(request(), response(false), container);
        idleMain();
        BannerAd ad = (BannerAd) loader.buildRtbBannerAd(request(), response(false), container);

        assertEquals("settings", adapter.settings);
        assertNotNull(loader.bannerView);
        assertSame(loader.bannerView, ad.getViewHost().view);
        // The RTB listener must be registered with the ad's event source so that app callbacks
        // reach it.
        assertTrue(ad.getEventSource().listeners.contains(listener));
        assertEquals(320, ad.viewConfig.size.width);
    }

    @Test
    public void bannerLoadFailureReachesTheAppListener() throws Exception {
        AdapterContainer container = new AdapterContainer(new PlainBannerAdapter(), new RtbAdListener(recordingListener()), "key");
        // Calling onFailure directly with code 3 shows the error is passed on unchanged: the
        // recorded string carries the same code and message.
        new BannerLoadCallback(new BannerAdLoader(app, new BannerAdFactory()), container).onFailure(3, "no fill");
        assertEquals(Arrays.asList("failed 3 no fill"), events);
    }

    @Test
    public void interscrollerViewIsTransformedIntoAFrameWhenTheFlagIsOn() throws Exception {
        // With the flag on and response(true), the loader keeps the adapter as bannerAd and hands
        // out a FrameLayout whose first child is the adapter's own view.
        zzba.zzc().values.put(FeatureFlags.INTERSCROLLER_ENABLED, true);
        PlainBannerAdapter adapter = new PlainBannerAdapter();
        AdapterContainer container = new AdapterContainer(adapter, new RtbAdListener(recordingListener()), "key");
        BannerAdLoader loader = new BannerAdLoader(app, new BannerAdFactory());

        loader.loadBannerAd(request(), response(true), container);
        idleMain();
        BannerAd ad = (BannerAd) loader.buildRtbBannerAd(request(), response(true), container);

        assertSame(adapter, loader.bannerAd);
        View shown = ad.getViewHost().view;
        assertTrue(shown instanceof FrameLayout);
        assertSame(adapter.view, ((FrameLayout) shown).getChildAt(0));
    }

    @Test
    public void interscrollerWithoutAViewAndRemoteFailuresBecomeAdapterExceptions() throws Exception {
        zzba.zzc().values.put(FeatureFlags.INTERSCROLLER_ENABLED, true);
        BannerAdLoader loader = new BannerAdLoader(app, new BannerAdFactory());
        AdapterContainer notLoaded = new AdapterContainer(new PlainBannerAdapter(), new RtbAdListener(recordingListener()), "key");
        // The adapter stored as bannerAd never loaded, so it has no view; building the
        // interscroller must then fail with an AdapterException whose cause mentions a null value,
        // rather than return an ad.
        loader.bannerAd = new PlainBannerAdapter();
        try {
            loader.buildRtbBannerAd(request(), response(true), notLoaded);
            fail();
        } catch (AdapterException e) {
            assertTrue(e.getCause().getMessage().contains("should not be null"));
        }
        // This proxy fails at configure, so the RemoteException has to surface wrapped in an
        // AdapterException thrown from loadBannerAd.
        MediationAdapterProxy broken = new MediationAdapterProxy() {
            public void configure(Object settings) throws RemoteException {
                throw new RemoteException("gone");
            }

            public void loadBannerAd(String bidResponse, String serverParams, AdRequest adRequest, WrappedObject<android.content.Context> context, BannerLoadCallback callback, AdListenerBinder listener, zzq adSize) {
            }

            public void loadInterscrollerAd(String bidResponse, String serverParams, AdRequest adRequest, WrappedObject<android.content.Context> context, BannerLoadCallback callback, AdListenerBinder listener, zzq adSize) {
            }
        };
        try {
            loader.loadBannerAd(request(), response(false), new AdapterContainer(broken, null, "key"));
            fail();
        } catch (AdapterException e) {
            assertTrue(e.getCause() instanceof RemoteException);
        }
    }

    // --- bitmap decode function ---

    static ImageResponse jpeg(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes a blank ARGB image of the given size as JPEG at quality 100, so decode tests
        // start from real compressed bytes with a known width and height.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        return new ImageResponse(out.toByteArray());
    }

    @Test
    public void bitmapDecodeFunctionScalesByItsFlag() {
        ImageResponse image = jpeg(2000, 1000);
        // With downsampling at its default, scale 2.0 and the last argument false, the 2000 by
        // 1000 image comes back halved to 1000 by 500, in RGB_565 and at density 320.
        Bitmap sampled = (Bitmap) new BitmapDecodeFunction(new BitmapDecoder(), 2.0d, false).apply(image);
        assertEquals(1000, sampled.getWidth());
        assertEquals(500, sampled.getHeight());
        assertEquals(Bitmap.Config.RGB_565, sampled.getConfig());
        assertEquals(320, sampled.getDensity());

        // Once IMAGE_DOWNSAMPLING_ENABLED is false, scale 1.0 with the last argument true keeps
        // all 2000 pixels of width and the ARGB_8888 config.
        zzba.zzc().values.put(FeatureFlags.IMAGE_DOWNSAMPLING_ENABLED, false);
        Bitmap full = (Bitmap) new BitmapDecodeFunction(new BitmapDecoder(), 1.0d, true).apply(image);
        assertEquals(2000, full.getWidth());
        assertEquals(Bitmap.Config.ARGB_8888, full.getConfig());
    }

    @Test
    public void bitmapSampleSizeFollowsTheMaxPixelsFlag() {
        // A cap of 100 pixels turns 640 by 640 (409600 pixels) into 10 by 10, a divisor of 64 per
        // side that lands exactly on the cap; a 10 by 10 image already fits and keeps its width.
        zzba.zzc().values.put(FeatureFlags.IMAGE_DOWNSAMPLING_MAX_PIXELS, 100);
        Bitmap small = (Bitmap) new BitmapDecodeFunction(new BitmapDecoder(), 1.0d, true).apply(jpeg(640, 640));
        assertEquals(10, small.getWidth());
        Bitmap fits = (Bitmap) new BitmapDecodeFunction(new BitmapDecoder(), 1.0d, true).apply(jpeg(10, 10));
        assertEquals(10, fits.getWidth());
    }

    // --- priority executor ---

    AdTask task(int priority, int sequence, String name, CountDownLatch gate) {
        // Each task waits on the optional gate before recording its name, so a gated task can keep
        // the single worker busy while the others queue up.
        return new AdTask(priority, sequence) {
            @Override
            public void run() {
                try {
                    if (gate != null) {
                        gate.await();
                    }
                } catch (InterruptedException e) {
                    // Returning on interrupt keeps a task that was cut off out of the event list.
                    return;
                }
                events.add(name);
            }
        };
    }

    @Test
    public void priorityExecutorRunsTasksByPriorityThenBySequence() throws Exception {
        PriorityExecutor executor = new PriorityExecutor();
        // One worker means that while the gated first task runs, every later submission waits in
        // the queue and gets ordered there.
        executor.setPoolSize(1);
        CountDownLatch gate = new CountDownLatch(1);
        executor.submit(task(0, 0, "first", gate));
        executor.submit(task(0, 1, "low"));
        executor.submit(task(2, 3, "high-b"));
        executor.submit(task(2, 2, "high-a"));
        executor.submit(task(1, 4, "normal"));
        // Release order: priority 2 before 1 before 0, and within priority 2 the lower sequence 2
        // (high-a) runs before 3 (high-b), even though high-b was submitted first.
        gate.countDown();
        executor.shutdown();
        // The expected list needs all five names, so the tasks still queued at shutdown must run
        // before termination.
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("first", "high-a", "high-b", "normal", "low"), events);
        // setPoolSize sets both bounds: 1 shows up as the maximum here and 5 as the core size
        // below.
        assertEquals(1, executor.getMaximumPoolSize());
        executor.setPoolSize(5);
        assertEquals(5, executor.getCorePoolSize());
    }

    AdTask task(int priority, int sequence, String name) {
        // Ungated variant for the tasks that queue behind the first one.
        return task(priority, sequence, name, null);
    }

    // --- touch handler ---

    @Test
    public void touchHandlerForwardsATouchToItsHost() {
        // The overlay records x, y and the third value as one string, so only a touch that reaches
        // it leaves an event.
        OverlayView overlay = new OverlayView((x, y, d) -> events.add(x + "," + y + "," + d));
        TouchHost host = () -> overlay;
        TouchGmsgHandler.INSTANCE.handle(host, Map.of("tx", "10", "ty", "20", "td", "300"));
        // A non-numeric tx and a host whose overlay is null must both be dropped without an
        // exception, leaving only the first touch in the list.
        TouchGmsgHandler.INSTANCE.handle(host, Map.of("tx", "ten", "ty", "20", "td", "300"));
        TouchGmsgHandler.INSTANCE.handle((TouchHost) () -> null, Map.of("tx", "1", "ty", "2", "td", "3"));
        assertEquals(Arrays.asList("10,20,300"), events);
    }

    // --- AdChoices info ---

    static NativeAdImageApi image(Drawable drawable, Uri uri, double scale) {
        // Minimal image object without a binder of its own; attached to a local Binder under the
        // descriptor, it can be found in-process without a transaction.
        return new NativeAdImageApi() {
            public IBinder asBinder() {
                return null;
            }

            public Drawable getDrawable() {
                return drawable;
            }

            public Uri getUri() {
                return uri;
            }

            public double getScale() {
                return scale;
            }
        };
    }

    @Test
    public void adChoicesInfoReadsTextAndImagesFromItsDelegate() {
        Drawable local = new ColorDrawable(Color.RED);
        Binder localBinder = new Binder();
        // The local binder carries the image object itself, so the info uses it directly and keeps
        // the same Drawable and scale 2.0.
        localBinder.attachInterface(image(local, Uri.parse("https://a/1.png"), 2.0d), NativeAdImageApi.DESCRIPTOR);
        Drawable remote = new ColorDrawable(Color.BLUE);
        // The remote binder answers by code: 1 returns a wrapped Drawable, 2 a Uri preceded by 1
        // to mark it present, and any other code the scale 3.0; the info reads each value through
        // these transactions.
        Binder remoteBinder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(NativeAdImageApi.DESCRIPTOR);
                reply.writeNoException();
                if (code == 1) {
                    reply.writeStrongBinder(ObjectWrapper.wrap(remote).asBinder());
                } else if (code == 2) {
                    reply.writeInt(1);
                    Uri.parse("https://a/2.png").writeToParcel(reply, 0);
                } else {
                    reply.writeDouble(3.0d);
                }
                return true;
            }
        };
        AdChoicesInfoImpl info = new AdChoicesInfoImpl(new AdChoicesDelegate() {
            public String getAdChoicesText() {
                return "AdChoices";
            }

            public List getAdChoicesImages() {
                // The string in the middle is not a binder and must be skipped, so three entries
                // yield two images in their order.
                return Arrays.asList(localBinder, "not a binder", remoteBinder);
            }
        });
        assertEquals("AdChoices", info.getText());
        List<NativeAd.Image> images = info.getImages();
        assertEquals(2, images.size());
        assertSame(local, images.get(0).getDrawable());
        assertEquals(2.0d, images.get(0).getScale(), 0);
        assertSame(remote, images.get(1).getDrawable());
        assertEquals("https://a/2.png", images.get(1).getUri().toString());
        assertEquals(3.0d, images.get(1).getScale(), 0);
    }

    @Test
    public void adChoicesInfoIsEmptyWhenTheDelegateFails() {
        // When both delegate calls throw RemoteException, the info falls back to empty text and an
        // empty image list instead of throwing.
        AdChoicesInfoImpl info = new AdChoicesInfoImpl(new AdChoicesDelegate() {
            public String getAdChoicesText() throws RemoteException {
                throw new RemoteException();
            }

            public List getAdChoicesImages() throws RemoteException {
                throw new RemoteException();
            }
        });
        assertEquals("", info.getText());
        assertTrue(info.getImages().isEmpty());
    }

    // --- debug id mapper, display mode, dispatch, web view, snapshot ---

    @Test
    public void debugIdMapperMasksIdsWhileMaskingIsOn() {
        // With masking off, ids pass through unchanged, the empty one included; with maskIds on,
        // the id comes back as the fixed placeholder string.
        assertEquals("", AdDebugIdMapper.instance.apply(new DebugIdSource("")));
        assertEquals("id-7", AdDebugIdMapper.instance.apply(new DebugIdSource("id-7")));
        DebugSettings.maskIds = true;
        assertEquals("fakeForAdDebugLog", AdDebugIdMapper.instance.apply(new DebugIdSource("id-7")));
    }

    @Test
    public void displayModeFollowsTheSizeFlagsInOrder() {
        // With only a size set the mode is 1 and keeps 320 by 50; setting zzh gives mode 0,
        // setting zzi on top gives 2, so zzi wins over zzh, and zzd on top makes it a special
        // mode.
        zzq size = new zzq();
        size.zzf = 320;
        size.zzc = 50;
        AdDisplayMode sized = AdDisplayMode.fromRequest(size);
        assertEquals(1, sized.mode);
        assertEquals(320, sized.width);
        assertEquals(50, sized.height);
        size.zzh = true;
        assertEquals(0, AdDisplayMode.fromRequest(size).mode);
        size.zzi = true;
        assertEquals(2, AdDisplayMode.fromRequest(size).mode);
        size.zzd = true;
        assertTrue(AdDisplayMode.fromRequest(size).isSpecialMode());
    }

    @Test
    public void activityCallbacksHandTheHostsDataOnAttachWhenEnabled() {
        // An enabled config with a slot hands that slot to the host on attach, and a disabled
        // config never touches attached, so for the third host it stays null.
        AdHost host = new AdHost(new HostConfig(true, "slot-1"));
        new AdActivityCallbacks(host).onAdAttached();
        assertEquals(Arrays.asList("slot-1"), host.attached);
        // The second attach replaces the list rather than adding to it, which is why it ends empty
        // instead of still holding slot-1.
        host.config = new HostConfig(true, "");
        new AdActivityCallbacks(host).onAdAttached();
        assertTrue(host.attached.isEmpty());
        AdHost off = new AdHost(new HostConfig(false, "slot-1"));
        new AdActivityCallbacks(off).onAdAttached();
        assertEquals(null, off.attached);
    }

    @Test
    public void dispatchRunnableHandsTheEventToItsCallback() {
        DispatchRequest request = new DispatchRequest();
        AdHost host = new AdHost(null);
        // The callback gets the very same request and host objects, which the recorded "true true"
        // checks by identity.
        new DispatchRunnable(new DispatchSource(new AdEventDispatcher()), request, host,
                (r, h) -> events.add((r == request) + " " + (h == host))).run();
        assertEquals(Arrays.asList("true true"), events);
    }

    @Test
    public void webViewSetupEnablesJavaScriptAndWrapsTheView() {
        WebView webView = new WebView(app);
        // JavaScript is switched off first so the assertion shows that the WebViewSetup
        // constructor turns it on.
        webView.getSettings().setJavaScriptEnabled(false);
        WebViewSetup setup = new WebViewSetup(webView);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertSame(webView, setup.wrapper.webView.get());
    }

    @Test
    public void overlayDisplayStatesAreEqualByCodeAndToken() {
        // Two states are equal only when both the code and the token match, a null token included,
        // and equal states hash the same.
        assertEquals(new OverlayDisplayState(3, null), new OverlayDisplayState(3, null));
        assertFalse(new OverlayDisplayState(3, "t").equals(new OverlayDisplayState(3, null)));
        assertFalse(new OverlayDisplayState(3, "t").equals(new OverlayDisplayState(4, "t")));
        assertEquals(new OverlayDisplayState(3, "t").hashCode(), new OverlayDisplayState(3, "t").hashCode());
    }

    // --- video state, view listener ---

    @Test
    public void stateChangeRunnableFiresStartPlayPauseEndAndMute() {
        // Each callback records one word, so the event list shows which callbacks the state
        // changes fired and in what order.
        zzdt callbacks = new zzdt() {
            public void zze() {
                events.add("end");
            }

            public void zzf(boolean muted) {
                events.add("mute " + muted);
            }

            public void zzg() {
                events.add("pause");
            }

            public void zzh() {
                events.add("play");
            }

            public void zzi() {
                events.add("start");
            }
        };
        // The four transitions 0 to 1, 1 to 2, 2 to 1 and 1 to 3 together fire start, play, mute
        // true, pause, play and end, then the holder's own ended runnable, and leave hasStarted
        // set.
        PlaybackStateHolder holder = new PlaybackStateHolder(() -> events.add("player ended"), callbacks);
        new StateChangeRunnable(holder, 0, 1, false, true).run();
        new StateChangeRunnable(holder, 1, 2, true, true).run();
        new StateChangeRunnable(holder, 2, 1, true, true).run();
        new StateChangeRunnable(holder, 1, 3, true, true).run();
        assertTrue(holder.hasStarted);
        assertEquals(Arrays.asList("start", "play", "mute true", "pause", "play", "end", "player ended"), events);
    }

    @Test
    public void stateChangeRunnableLogsARemoteFailureInsteadOfThrowing() {
        // zze throws here; the 2 to 3 run must contain the exception, and nothing is recorded, not
        // even the ended runnable.
        PlaybackStateHolder holder = new PlaybackStateHolder(() -> events.add("player ended"), new zzdt() {
            public void zze() throws RemoteException {
                throw new RemoteException();
            }

            public void zzf(boolean muted) {
            }

            public void zzg() {
            }

            public void zzh() {
            }

            public void zzi() {
            }
        });
        new StateChangeRunnable(holder, 2, 3, false, false).run();
        assertTrue(events.isEmpty());
    }

    @Test
    public void adViewListenerStoresTheFollowUpLoadAndHandsOnItsResult() throws Exception {
        AdRequestData adRequest = new AdRequestData();
        PendingLoadHolder holder = new PendingLoadHolder();
        Object[] delivered = new Object[1];
        // Passing a view to zza makes the listener store a follow-up load of kind 4 in the holder
        // and deliver that load's result future, whose value is a LoadRequest wrapping the same
        // request data.
        new AdViewListener(new LoadGraphProvider(new LoadGraph(new RequestLoader())), result -> delivered[0] = result, adRequest, new AdLoadConfig(), holder)
                .zza(new View(app));
        assertEquals(4, holder.pendingLoad.kind);
        assertSame(holder.pendingLoad.load.getResult(), delivered[0]);
        assertSame(adRequest, ((LoadRequest) ((CompletableFuture<?>) delivered[0]).get()).request);
    }

    // --- native ad mapper ---

    static class NativeAdView extends View implements zzg {
        /**
         * Set by setNativeAd; the mapper test reads it to see that trackViews handed the ad to a
         * view implementing zzg.
         */
        UnifiedNativeAd ad;

        NativeAdView(android.content.Context context) {
            super(context);
        }

        @Override
        public void setNativeAd(UnifiedNativeAd nativeAd) {
            ad = nativeAd;
        }
    }

    @Test
    public void nativeAdMapperCopiesTheAdAndGivesItToTheTrackedView() {
        // The mapper copies fields such as headline and star rating from the ad and turns on both
        // override flags.
        UnifiedNativeAd ad = new UnifiedNativeAd();
        ad.headline = "Fire safety";
        ad.starRating = 4.5d;
        NativeAdMapper mapper = new NativeAdMapper(ad);
        assertEquals("Fire safety", mapper.headline);
        assertEquals(4.5d, mapper.starRating, 0);
        assertTrue(mapper.overrideClickHandling && mapper.overrideImpressionRecording);

        // trackViews covers three cases: a zzg view gets the ad through setNativeAd, a plain view
        // with a zze created for it gets the ad on that zze, and a view with neither only has to
        // return without throwing.
        NativeAdView adView = new NativeAdView(app);
        mapper.trackViews(adView, Map.of(), Map.of());
        assertSame(ad, adView.ad);
        View plain = new View(app);
        zze holder = new zze(plain);
        mapper.trackViews(plain, Map.of(), Map.of());
        assertSame(ad, holder.nativeAd);
        mapper.trackViews(new View(app), Map.of(), Map.of());
    }

    // --- result factory ---

    @Test
    public void resultFactoryBuildsANewObjectOfItsType() {
        AdClock clock = new AdClock();
        // Selector 0 builds an AdSession on the provided clock with a new id on every get;
        // selector 4 builds a BundleTask with the given extras on primaryExecutor; the
        // two-argument form builds an ExecutorBinding with the supplied listener on
        // secondaryExecutor.
        AdSession first = (AdSession) new ResultFactory(new ClockProvider(clock), null, 0).get();
        AdSession second = (AdSession) new ResultFactory(new ClockProvider(clock), null, 0).get();
        assertEquals("native", first.adType);
        assertSame(clock, first.clock);
        assertFalse(first.id.equals(second.id));

        Bundle extras = new Bundle();
        BundleTask bundleTask = (BundleTask) new ResultFactory(null, new BundleProvider(new BundleParams(extras)), 4).get();
        assertSame(extras, bundleTask.extras);
        assertSame(TaskExecutors.primaryExecutor, bundleTask.executor);

        CacheCleaner cleaner = new CacheCleaner();
        ExecutorBinding binding = (ExecutorBinding) new ResultFactory(new SourceModule(), () -> cleaner).get();
        assertSame(cleaner, binding.listener);
        assertSame(TaskExecutors.secondaryExecutor, binding.executor);
    }

    // --- lazy task holder ---

    @Test
    public void lazyTaskHolderLoadsOnceAndRefreshesAfterAReadyResultIsTaken() throws Exception {
        // An empty ResultListener is enough, because the test reads state and task directly.
        LazyTaskHolder holder = new LazyTaskHolder(app, new RequestConfig(new AdRequest(), new zzq()), "unit-1", new ResultListener() {
        });
        CompletableFuture<Object> first = holder.getOrStartTask();
        assertEquals("unit-1", first.get(5, TimeUnit.SECONDS));
        // Polls up to 100 times, 20 ms apart and idling the main looper each round, until the
        // finished load moves state to 0.
        for (int i = 0; i < 100 && holder.state != 0; i++) {
            Thread.sleep(20);
            idleMain();
        }
        assertEquals(0, holder.state);
        LoadTask loaded = holder.task;

        // Taking the ready result returns the same future and moves state to 2 without starting a
        // new task.
        assertSame(first, holder.getOrStartTask());
        assertEquals(2, holder.state);
        assertSame(loaded, holder.task);
        // Marking the finished task with status -1 makes the next call start a new load, giving a
        // different future that resolves to the same unit id.
        loaded.status = -1;
        CompletableFuture<Object> fresh = holder.getOrStartTask();
        assertFalse(fresh == first);
        assertEquals("unit-1", fresh.get(5, TimeUnit.SECONDS));
    }

    // --- blocking request client ---

    void installPlayServices(long version) {
        // Registers a Play services package with the given long version code, which the client
        // checks before binding; in these tests 9200000 gets served and 9000000 does not.
        PackageInfo info = new PackageInfo();
        info.packageName = GassConnection.GMS_PACKAGE;
        info.setLongVersionCode(version);
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    static Object take(BlockingRequestClient client) throws Exception {
        // Polls the response queue up to 100 times for 50 ms each, idling the main looper between
        // tries so the client's bind callbacks can run; about five seconds without a message fails
        // the test.
        for (int i = 0; i < 100; i++) {
            idleMain();
            Object message = client.responseQueue.poll(50, TimeUnit.MILLISECONDS);
            if (message != null) {
                return message;
            }
        }
        throw new AssertionError("no message");
    }

    @Test
    public void blockingRequestClientAsksTheServiceOnceAndQueuesItsAnswer() throws Exception {
        installPlayServices(9200000);
        ParcelableAdInfo[] asked = new ParcelableAdInfo[1];
        // The test's binder checks the interface token, keeps the request parcel it was sent, and
        // answers with a response holding a SignalMessage of 42.
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(GassService.DESCRIPTOR);
                asked[0] = (ParcelableAdInfo) ParcelWriter.readParcelable(data, ParcelableAdInfo.CREATOR);
                reply.writeNoException();
                ParcelWriter.writeParcelable(reply, new ResponseParcel(null, new SignalMessage(42L).toByteArray()));
                return true;
            }
        };
        // Binding to the GassService component of that package now returns the binder above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(GassConnection.GMS_PACKAGE, "GassService"), service);
        BlockingRequestClient client = new BlockingRequestClient(app, "da.fire.service", "key-1");
        assertEquals(42L, ((SignalMessage) take(client)).value);
        assertEquals(1, asked[0].versionCode);
        assertEquals("da.fire.service", asked[0].packageName);
        assertEquals("key-1", asked[0].apiKey);
        // After its one answer the client must end its handler thread and disconnect, which these
        // last checks wait for and confirm.
        client.handlerThread.join(5000);
        assertFalse(client.handlerThread.isAlive());
        assertFalse(client.gmsClient.isConnected());
    }

    @Test
    public void blockingRequestClientQueuesTheDefaultWhenPlayServicesCannotServe() throws Exception {
        // Three cases where the service cannot serve, namely no package, version 9000000, and a
        // reply whose bytes do not parse, each put the default message with value 32768 on the
        // queue.
        assertEquals(32768L, ((SignalMessage) take(new BlockingRequestClient(app, "p", "k"))).value);
        installPlayServices(9000000);
        assertEquals(32768L, ((SignalMessage) take(new BlockingRequestClient(app, "p", "k"))).value);
        installPlayServices(9200000);
        Binder garbled = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                ParcelWriter.writeParcelable(reply, new ResponseParcel(null, new byte[] {8, (byte) 0x80}));
                return true;
            }
        };
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(GassConnection.GMS_PACKAGE, "GassService"), garbled);
        assertEquals(32768L, ((SignalMessage) take(new BlockingRequestClient(app, "p", "k"))).value);
    }
}
