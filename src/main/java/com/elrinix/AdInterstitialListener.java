package com.elrinix;

/**
 * Callbacks of an interstitial slot. Each does nothing unless a subclass overrides it.
 */
public class AdInterstitialListener {
    /** An ad finished loading: the slot can show it. */
    protected void onReceiveAd(AdInterstitialSlot slot) {
    }

    protected void onFailedToReceiveAd(AdInterstitialSlot slot) {
    }

    /** The ad went on screen. */
    protected void onPresentScreen(AdInterstitialSlot slot) {
    }

    /** The player was sent out of the app by the ad. */
    protected void onLeaveApplication(AdInterstitialSlot slot) {
    }

    /** The ad was closed. */
    protected void onDismissScreen(AdInterstitialSlot slot) {
    }
}
