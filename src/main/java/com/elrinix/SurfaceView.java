package com.elrinix;

import android.content.Context;
import android.view.MotionEvent;

/**
 * The full-screen view the renderer draws on; its touches go to Engine.onTouchEvent.
 */
public class SurfaceView extends android.view.SurfaceView {

    SurfaceView(Context context) {
        super(context);
        Engine.onSurfaceViewCreated();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return Engine.onTouchEvent(event);
    }
}
