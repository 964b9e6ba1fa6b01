/* Stand-in for the ad SDK's flag registry: a flag reads its set value, else its default. */
package com.google.android.gms.ads.internal.client;

import garteto.FeatureFlag;

import java.util.concurrent.ConcurrentHashMap;

public final class zzba {
    public static final zzba registry = new zzba();

    public final ConcurrentHashMap<FeatureFlag, Object> values = new ConcurrentHashMap<>();

    public static zzba zzc() {
        return registry;
    }

    public final Object getFlag(FeatureFlag flag) {
        Object value = values.get(flag);
        return value != null ? value : flag.defaultValue;
    }
}
