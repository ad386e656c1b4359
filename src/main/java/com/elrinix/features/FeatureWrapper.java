package com.elrinix.features;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import com.elrinix.Engine;

/**
 * Platform features behind one interface, each subclass using what its API level offers; this base
 * does what API level 1 allows.
 */
public abstract class FeatureWrapper {

    /** The size of the whole display in pixels. */
    @SuppressWarnings("deprecation")
    public Point getRealSize(Display display) {
        return new Point(display.getWidth(), display.getHeight());
    }

    /** Sets the system UI flags of the view, as far as the level knows them. */
    public void setSystemUiVisibility(View view, int flags) {
    }

    /** Makes the view report system UI changes to Engine.OnSystemUiVisibility. */
    public void setOnSystemUiVisibilityChangeListener(View view) {
    }

    public boolean isGoogleTV() {
        return false;
    }

    /** Options for decoding the pack's bitmaps. */
    public BitmapFactory.Options getBitmapOptions() {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inPreferredConfig = Engine.getPixelFormat();
        return o;
    }

    /** Makes the view draw in software. */
    public void setLayerTypeSofware(View view) {
    }

    /** Whether the display is turned upside down (rotation 180 or 270). */
    @SuppressWarnings("deprecation")
    public boolean isOrientationInverted() {
        WindowManager wm = (WindowManager) Engine.getApplication().getSystemService(Context.WINDOW_SERVICE);
        int r = wm.getDefaultDisplay().getOrientation();
        return r == Surface.ROTATION_180 || r == Surface.ROTATION_270;
    }

    /** Starts sharing url with the Facebook app; false when that cannot be done. */
    public boolean startFacebookShare(String url) {
        return false;
    }
}
