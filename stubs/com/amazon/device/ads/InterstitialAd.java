// Stand-in for the Amazon Mobile Ads SDK (com.amazon.device.ads), which is not in this build.
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. The stand-in shows nothing: loadAd() reports onAdLoaded and showAd() of a
 * loaded ad reports onAdDismissed, each posted to the main thread as the SDK does.
 */
public class InterstitialAd implements Ad {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean ready;

    public InterstitialAd(Context context) {
    }

    public InterstitialAd setListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts loading an ad; onAdLoaded follows. */
    public boolean loadAd() {
        main.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (listener != null) {
                    listener.onAdLoaded(InterstitialAd.this, new AdProperties());
                }
            }
        });
        return true;
    }

    /** Shows the loaded ad once; false when none is loaded. onAdDismissed follows. */
    public boolean showAd() {
        if (!ready) {
            return false;
        }
        ready = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdDismissed(InterstitialAd.this);
                }
            }
        });
        return true;
    }
}
