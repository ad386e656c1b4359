package com.elrinix.counters;

import android.os.SystemClock;

/**
 * Measures a rate of steps: next() counts one, and getFPS() gives the count per second over the
 * last full period of PERIOD ms of SystemClock time (0 before the first period ends).
 */
public class FPSCounter {
    private static final long PERIOD = 1000;
    private long start = SystemClock.elapsedRealtime();
    private int frames;
    private volatile float fps;

    public void reset() {
        start = SystemClock.elapsedRealtime();
        frames = 0;
        fps = 0;
    }

    public void next() {
        frames++;
        long now = SystemClock.elapsedRealtime();
        if (now - start >= PERIOD) {
            fps = frames * 1000f / (now - start);
            frames = 0;
            start = now;
        }
    }

    public float getFPS() {
        return fps;
    }
}
