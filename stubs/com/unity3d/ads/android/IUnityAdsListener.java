// Stand-in for the Unity Ads 1.x SDK (com.unity3d.ads.android), which is not in this build.
package com.unity3d.ads.android;

/**
 * The events of Unity Ads.
 */
public interface IUnityAdsListener {
    void onFetchCompleted();

    void onFetchFailed();

    void onShow();

    void onHide();

    void onVideoStarted();

    void onVideoCompleted(String itemKey, boolean skipped);
}
