package com.elrinix;

import android.view.MotionEvent;

/**
 * The raw state of the touch screen, in screen pixels, as the last event on the UI thread left it.
 */
public final class TouchScreen {
    /** Number of pointers down. */
    public static volatile int pointers;
    /** Position of the first pointer. */
    public static volatile float x, y;

    private TouchScreen() {
    }

    static void ev(MotionEvent ev) {
        int a = ev.getActionMasked();
        boolean up = a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL;
        pointers = up ? 0 : (a == MotionEvent.ACTION_POINTER_UP ? ev.getPointerCount() - 1 : ev.getPointerCount());
        x = ev.getX();
        y = ev.getY();
    }
}
