package com.elrinix;

import com.amazon.device.ads.AdRegistration;

/**
 * One-time setup of the Amazon ad SDK, done before its first ad is built.
 */
final class AdLayoutAmazon {
    private static boolean loaded;

    private AdLayoutAmazon() {
    }

    /** Sets up the SDK on the first call (test ads in a debuggable build); later calls do nothing. */
    static synchronized void EnsureLoading() {
        if (!loaded) {
            AdRegistration.enableTesting(Engine.isDebuggable());
            loaded = true;
        }
    }
}
