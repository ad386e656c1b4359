package com.elrinix;

import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The game's ads: three placements (a bottom banner, a centre and a bottom rectangle) and the
 * interstitial slots. Every call is safe from any thread; the work is done on the UI thread.
 */
public final class AdManager {
    public static final int AD_BANNER = 0, AD_CENTER = 1, AD_BOTTOM = 2;

    private static final ArrayList<String> units = new ArrayList<String>();
    private static final ArrayList<AdInterstitialListener> listeners = new ArrayList<AdInterstitialListener>();
    /** The slots of the current activity by index; empty without an activity. */
    private static final HashMap<Integer, AdInterstitialSlot> slots = new HashMap<Integer, AdInterstitialSlot>();
    private static AdLayout[] layouts;

    private AdManager() {
    }

    /** Nothing to do before an activity exists: the placements and slots are made in onCreate. */
    static void onInitialize() {
    }

    static synchronized void onTerminate() {
        units.clear();
        listeners.clear();
    }

    /** Adds the placements to the activity's layout and creates and loads the registered slots. */
    static synchronized void onCreate(RelativeLayout layout) {
        layouts = new AdLayout[] {
                new AdLayout(layout, AD_BANNER), new AdLayout(layout, AD_CENTER), new AdLayout(layout, AD_BOTTOM) };
        slots.clear();
        for (int i = 0; i < units.size(); i++) {
            createSlot(i);
        }
    }

    static synchronized void onDestroy() {
        layouts = null;
        slots.clear();
    }

    static void onStart() {
    }

    static void onStop() {
    }

    static void onPause() {
    }

    static void onResume() {
    }

    private static void createSlot(int i) {
        AdInterstitialSlot s = new AdInterstitialSlot_Amazon(units.get(i), i, listeners.get(i));
        slots.put(i, s);
        s.load();
    }

    /** Shows the placement at position (AD_BANNER, AD_CENTER or AD_BOTTOM); no-op without an activity. */
    public static synchronized void showAd(int position) {
        if (layouts != null) {
            layouts[position].show();
        }
    }

    public static synchronized void hideAd(int position) {
        if (layouts != null) {
            layouts[position].hide();
        }
    }

    /**
     * Registers the next interstitial slot (index 0, 1, ... in order of registration). Its slot is
     * created and loaded when the activity exists.
     */
    public static synchronized void addInterstitialSlot(String adUnit, AdInterstitialListener listener) {
        units.add(adUnit);
        listeners.add(listener);
        if (layouts != null) {
            final int i = units.size() - 1;
            onUiThread(new Runnable() {
                @Override
                public void run() {
                    synchronized (AdManager.class) {
                        if (layouts != null && !slots.containsKey(i)) {
                            createSlot(i);
                        }
                    }
                }
            });
        }
    }

    /** Loads the next ad of slot index. */
    public static void preloadInterstitialAd(final int index) {
        onUiThread(new Runnable() {
            @Override
            public void run() {
                AdInterstitialSlot s = slot(index);
                if (s != null) {
                    s.load();
                }
            }
        });
    }

    /** Shows the loaded ad of slot index; nothing when none is loaded or one is on screen. */
    public static void showInterstitialAd(final int index) {
        onUiThread(new Runnable() {
            @Override
            public void run() {
                AdInterstitialSlot s = slot(index);
                if (s != null) {
                    s.show();
                }
            }
        });
    }

    private static synchronized AdInterstitialSlot slot(int index) {
        return slots.get(index);
    }

    /** Runs r now on the UI thread, else posts it there (dropped before the activity exists). */
    private static void onUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            Handler h = Engine.getHandler();
            if (h != null) {
                h.post(r);
            }
        }
    }
}
