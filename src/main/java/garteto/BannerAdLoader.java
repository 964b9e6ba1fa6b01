/*
 * Loads an RTB banner or interscroller ad through a remote adapter, then wraps the resulting view
 * into a banner ad. loadBannerAd starts the load with a BannerLoadCallback bound to this loader,
 * and buildRtbBannerAd later reads the bannerAd or bannerView field and hands the view to the
 * factory. Remote call failures surface as AdapterException.
 */
package garteto;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

public final class BannerAdLoader implements RtbAdapterLoader
{
    public View bannerView;
    public RtbBannerAdapter bannerAd;
    public final Context context;
    public final BannerAdFactory adFactory;
    
    public BannerAdLoader(final Context context, final BannerAdFactory adFactory) {
        this.context = context;
        this.adFactory = adFactory;
    }
    
    @Override
    public final void loadBannerAd(final AdRequestContext request, final AdResponseInfo response, final AdapterContainer container) throws AdapterException {
        try {
            container.adapter.configure(response.adapterSettings);
            // Both methods re-read this flag, so load and build take the same path only while the
            // flag value stays the same.
            if ((Boolean)zzba.zzc().getFlag(FeatureFlags.INTERSCROLLER_ENABLED) && response.isInterscroller) {
                container.adapter.loadInterscrollerAd(response.bidResponse, response.serverParams.toString(), ((RequestConfig)request.requestInfo.config).adRequest, new WrappedObject<>(this.context), new BannerLoadCallback(this, container), container.listener, ((RequestConfig)request.requestInfo.config).adSize);
                return;
            }
            container.adapter.loadBannerAd(response.bidResponse, response.serverParams.toString(), ((RequestConfig)request.requestInfo.config).adRequest, new WrappedObject<>(this.context), new BannerLoadCallback(this, container), container.listener, ((RequestConfig)request.requestInfo.config).adSize);
        }
        catch (RemoteException cause) {
            throw new AdapterException(cause);
        }
    }
    
    @Override
    public final Object buildRtbBannerAd(final AdRequestContext request, final AdResponseInfo response, final AdapterContainer container) throws AdapterException, AdLoadException {
        View view;
        if ((Boolean)zzba.zzc().getFlag(FeatureFlags.INTERSCROLLER_ENABLED) && response.isInterscroller) {
            boolean needsTransform;
            try {
                view = (View)WrappedObject.unwrap(this.bannerAd.getAdView());
                needsTransform = this.bannerAd.requiresTransform();
            }
            catch (RemoteException cause) {
                throw new AdapterException(cause);
            }
            if (view == null) {
                throw new AdapterException(new Exception("BannerRtbAdapterWrapper interscrollerView should not be null"));
            }
            if (needsTransform) {
                // Runs the interscroller view through the transform on the ad executor and waits for it
                final CompletableFuture<Object> result = FutureUtils.transform(FutureUtils.immediate(null), new InterscrollerTransform(this, view, response), AdExecutors.shared);
                try {
                    view = (View)result.get();
                }
                catch (InterruptedException | ExecutionException cause) {
                    throw new AdapterException(cause);
                }
            }
        }
        else {
            view = this.bannerView;
        }
        // Uses the first entry of adSizes, so the response must list at least one size; the view
        // is attached and the listener wired before the result is returned.
        final BannerAd ad = this.adFactory.create(new AdConfiguration(request, response, container.adapterKey), new BannerViewConfig(view, null, new AdapterCallback(container, 4), response.adSizes.get(0)));
        ad.getViewHost().attachView(view);
        container.listener.attach(ad.getEventSource());
        return ad.getResult();
    }
}
