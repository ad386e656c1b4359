/*
 * Wraps one Amazon InterstitialAd as an interstitial slot, and passes its load, failure and
 * dismissal events to an AdInterstitialListener. The Amazon ad is created only when the Android
 * SDK version is at least 9. On older versions load() and show() never call into the SDK, and
 * show() never displays anything. Two flags hold the state between calls: loaded is set by the SDK
 * callbacks, and visible is set by show() and cleared on dismissal. A caller must call load() and
 * wait for onReceiveAd before show() can work.
 */
package com.elrinix;

import android.util.Log;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.InterstitialAd;

final class AdInterstitialSlot_Amazon extends AdInterstitialSlot {
    protected boolean loaded;
    protected String index;
    protected String[] keywords;
    protected String adUnit;
    private AdInterstitialListener listener;
    /**
     * Field initializers run after super(...) returns but before the constructor body, so canUse
     * is already set when the body tests it.
     */
    private boolean canUse = (Engine.getAndroidSDKVersion() >= 9);
    protected InterstitialAd ads;
    protected boolean visible;

    public AdInterstitialSlot_Amazon(String adUnit, int index, AdInterstitialListener listener) {
        super(adUnit, index, listener);
        this.listener = listener;
        this.index = "" + index;
        this.adUnit = adUnit;
        this.loaded = false;
        this.visible = false;

        if (canUse) {
            AdLayoutAmazon.EnsureLoading();
            ads = new InterstitialAd(Engine.activity);
            ads.setListener(new AdListener() {
                @Override
                public void onAdLoaded(final Ad ad, final AdProperties properties) {
                    // loaded is set before the listener is notified, so a listener that calls
                    // show() straight from onReceiveAd passes the loaded check.
                    loaded = true;
                    if (AdInterstitialSlot_Amazon.this.listener != null) {
                        AdInterstitialSlot_Amazon.this.listener.onReceiveAd(AdInterstitialSlot_Amazon.this);
                    }
                }

                @Override
                public void onAdFailedToLoad(final Ad ad, final AdError error) {
                    // loaded is cleared here so that show() stays a no-op after a failed load.
                    loaded = false;
                    if (AdInterstitialSlot_Amazon.this.listener != null) {
                        AdInterstitialSlot_Amazon.this.listener.onFailedToReceiveAd(AdInterstitialSlot_Amazon.this);
                    }
                }

                @Override
                public void onAdExpanded(final Ad ad) {
                }

                @Override
                public void onAdCollapsed(final Ad ad) {
                }

                @Override
                public void onAdDismissed(final Ad ad) {
                    Log.e("==============", "close");
                    // visible is cleared here so that a later load and show() can display the ad
                    // again.
                    visible = false;
                    if (AdInterstitialSlot_Amazon.this.listener != null) {
                        AdInterstitialSlot_Amazon.this.listener.onDismissScreen(AdInterstitialSlot_Amazon.this);
                    }
                }
            });
        }
    }

    @Override
    public void load() {
        // loaded is reset first, so show() called while a load is in flight does nothing until
        // onAdLoaded fires.
        this.loaded = false;
        if (canUse) {
            ads.loadAd();
        }
    }

    @Override
    public void show() {
        // This guard blocks a second showAd while one is on screen and blocks showing before a
        // load has finished.
        if (!this.visible && this.loaded) {
            this.visible = true;
            if (canUse) {
                ads.showAd();
            }
        }
    }

}
