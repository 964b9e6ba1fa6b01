package com.google.android.gms.ads.internal.util;

import java.util.concurrent.Executor;

/** Stand-in for the ad SDK's task runner: where a task's work or callbacks run. */
public interface zzbb extends Executor {
}
