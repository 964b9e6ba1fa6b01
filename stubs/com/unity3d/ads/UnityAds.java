// Stand-in for Unity Ads' UnityAds: start-up records the game id and test mode.
package com.unity3d.ads;

import android.content.Context;

public class UnityAds {
    public static String gameId;
    public static boolean testMode;

    public static void initialize(Context context, String gameId, boolean testMode) {
        UnityAds.gameId = gameId;
        UnityAds.testMode = testMode;
    }
}
