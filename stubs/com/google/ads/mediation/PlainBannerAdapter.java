/*
 * Stand-in for an ad network's mediation adapter: a banner or interscroller load answers later on
 * the main looper with a plain empty view of the given context; the ad network is not asked.
 */
package com.google.ads.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.client.zzq;

import garteto.AdListenerBinder;
import garteto.BannerLoadCallback;
import garteto.MediationAdapterProxy;
import garteto.RtbBannerAdapter;
import garteto.WrappedObject;

public class PlainBannerAdapter implements MediationAdapterProxy, RtbBannerAdapter {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Object settings;
    public View view;

    @Override
    public final void configure(Object settings) {
        this.settings = settings;
    }

    @Override
    public final void loadBannerAd(String bidResponse, String serverParams, AdRequest adRequest, WrappedObject<Context> context, BannerLoadCallback callback, AdListenerBinder listener, zzq adSize) {
        handler.post(() -> callback.onBannerLoaded(new WrappedObject<>(new View(context.value))));
    }

    @Override
    public final void loadInterscrollerAd(String bidResponse, String serverParams, AdRequest adRequest, WrappedObject<Context> context, BannerLoadCallback callback, AdListenerBinder listener, zzq adSize) {
        handler.post(() -> {
            view = new View(context.value);
            callback.onInterscrollerLoaded(this);
        });
    }

    @Override
    public final Object getAdView() {
        return new WrappedObject<>(view);
    }

    @Override
    public final boolean requiresTransform() {
        return true;
    }
}
