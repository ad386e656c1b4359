package com.elrinix;

/**
 * Amazon Appstore: amzn://apps/android?p=... pages. The store takes no referrer, so extra is not sent.
 */
final class MarketAmazon extends MarketWrapper {
    @Override
    public boolean showGame(String packageName, String extra) {
        return open("amzn://apps/android?p=" + packageName);
    }

    /** showAll=1 lists every app of the developer of this game. */
    @Override
    public boolean showPublisher() {
        return open("amzn://apps/android?p=" + Engine.getPackageName() + "&showAll=1");
    }
}
