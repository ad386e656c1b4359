// Stand-in for the Amazon Mobile Ads SDK (com.amazon.device.ads), which is not in this build.
package com.amazon.device.ads;

/**
 * The events of an ad, called on the main thread.
 */
public interface AdListener {
    void onAdLoaded(Ad ad, AdProperties properties);

    void onAdFailedToLoad(Ad ad, AdError error);

    void onAdExpanded(Ad ad);

    void onAdCollapsed(Ad ad);

    void onAdDismissed(Ad ad);
}
