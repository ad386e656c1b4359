package com.elrinix;

/**
 * Analytics: records the pages (screens and events) that the player reaches.
 */
public abstract class Tracker {
    /** Starts the session; pages are recorded from now on. */
    public abstract void start();

    /** Ends the session. */
    public abstract void stop();

    /** Records a page, e.g. "Challenge/EndGame/Pack_1/Lvl_1". */
    public abstract void track(String page);
}
