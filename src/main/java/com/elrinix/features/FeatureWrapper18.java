package com.elrinix.features;

import android.graphics.Point;
import android.view.Display;
import android.view.View;

/**
 * Features of API level 18: the real display size and the system UI flags up to level 16
 * (navigation, full screen, stable layout).
 */
@SuppressWarnings("deprecation")
public class FeatureWrapper18 extends FeatureWrapper11 {

    @Override
    public Point getRealSize(Display display) {
        Point p = new Point();
        display.getRealSize(p);
        return p;
    }

    @Override
    public void setSystemUiVisibility(View view, int flags) {
        view.setSystemUiVisibility(flags & 0x7ff);
    }
}
