/* Stand-in for the ad SDK's task runner: where a task's work or callbacks run. */
package com.google.android.gms.ads.internal.util;

import java.util.concurrent.Executor;

public interface zzbb extends Executor {
}
