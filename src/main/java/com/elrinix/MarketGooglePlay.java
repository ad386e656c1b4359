package com.elrinix;

import android.net.Uri;

/**
 * Google Play: market://details?id=... pages and the publisher search.
 */
final class MarketGooglePlay extends MarketWrapper {
    /** The publisher's name on Google Play. */
    private static final String PUBLISHER = "ExamplePublisher";

    @Override
    public boolean showGame(String packageName, String extra) {
        return open("market://details?id=" + packageName
                + ((extra == null) ? "" : "&referrer=" + Uri.encode(extra)));
    }

    @Override
    public boolean showPublisher() {
        return open("market://search?q=pub:" + Uri.encode(PUBLISHER));
    }
}
