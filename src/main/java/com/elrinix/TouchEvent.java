package com.elrinix;

/**
 * A queued touch in virtual coordinates; t is 1 for down, 2 for move, 3 for up.
 */
public class TouchEvent {
    public final int x;
    public final int y;
    public final int t;

    public TouchEvent(int x, int y, int t) {
        this.x = x;
        this.y = y;
        this.t = t;
    }
}
