package com.elrinix;

/**
 * The pace of a loop: time is the period in ms between two steps, pauseTime the sleep in ms while
 * the engine is paused or has no surface.
 */
public class CycleRate {
    public final long time;
    public final long pauseTime;

    public CycleRate(long time, long pauseTime) {
        this.time = time;
        this.pauseTime = pauseTime;
    }
}
