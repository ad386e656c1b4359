// Stand-in for the Amazon Mobile Ads SDK (com.amazon.device.ads), which is not in this build.
package com.amazon.device.ads;

/**
 * The SDK's global settings.
 */
public final class AdRegistration {
    private static boolean testing;

    private AdRegistration() {
    }

    /** With true, the SDK serves test ads. */
    public static void enableTesting(boolean value) {
        testing = value;
    }

    public static boolean isTestingEnabled() {
        return testing;
    }
}
