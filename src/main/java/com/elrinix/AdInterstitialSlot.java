package com.elrinix;

/**
 * A full-screen ad placement of AdManager: load() fetches an ad, show() displays a loaded one.
 * The subclass keeps the ad unit, the index and the listener it is built with.
 */
public abstract class AdInterstitialSlot {
    protected AdInterstitialSlot(String adUnit, int index, AdInterstitialListener listener) {
    }

    public abstract void load();

    public abstract void show();
}
