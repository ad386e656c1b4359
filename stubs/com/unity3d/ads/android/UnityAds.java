// Stand-in for the Unity Ads 1.x SDK (com.unity3d.ads.android), which is not in this build.
package com.unity3d.ads.android;

import android.app.Activity;

/**
 * The Unity Ads entry points. The stand-in has no ad service: it never has a video to show.
 */
public final class UnityAds {
    private UnityAds() {
    }

    public static boolean init(Activity activity, String gameId, IUnityAdsListener listener) {
        return true;
    }

    public static void changeActivity(Activity activity) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setTestMode(boolean test) {
    }

    public static boolean setZone(String zoneId) {
        return true;
    }

    public static boolean canShow() {
        return false;
    }

    public static boolean canShowAds() {
        return false;
    }

    /** Nothing to show: false. */
    public static boolean show() {
        return false;
    }
}
