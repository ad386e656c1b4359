/*
 * Forwards each SurfaceHolder callback, with its arguments unchanged, to the Engine method for
 * that stage, so Engine decides how each surface state is handled.
 */
package com.elrinix;

import android.view.SurfaceHolder;

/**
 * Passes the surface's life to Engine.
 */
class SurfaceCallback implements SurfaceHolder.Callback {

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Engine.onSurfaceCreated(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Engine.onSurfaceChanged(holder, format, width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Engine.onSurfaceDestroyed(holder);
    }
}
