package com.elrinix;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * A store: opens the page of this game, of another game or of the publisher. Each call returns
 * false when no app takes the store link.
 */
public abstract class MarketWrapper {
    /** This game's page (Engine.getPackageName()). */
    public boolean showCurrentGame() {
        return showGame(Engine.getPackageName());
    }

    public boolean showGame(String packageName) {
        return showGame(packageName, null);
    }

    /** The page of packageName; extra is a referrer for the store's statistics, or null. */
    public abstract boolean showGame(String packageName, String extra);

    /** The list of the publisher's games. */
    public abstract boolean showPublisher();

    /**
     * Starts a view of uri from the engine's activity. False when there is no activity or no app
     * takes the link.
     */
    protected static boolean open(String uri) {
        Activity a = Engine.getActivity();
        if (a == null) {
            return false;
        }
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (i.resolveActivity(a.getPackageManager()) == null) {
            return false;
        }
        try {
            a.startActivity(i);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
