/*
 * Uses the View methods of API level 11: system UI flags are masked before they are set,
 * visibility changes reach Engine.OnSystemUiVisibility together with their view, and the layer
 * type switches to software.
 */
package com.elrinix.features;

import android.view.View;

import com.elrinix.Engine;

/**
 * Features of API level 11: view layer types and system UI visibility (low profile only).
 */
@SuppressWarnings("deprecation")
public class FeatureWrapper11 extends FeatureWrapper05 {

    @Override
    public void setSystemUiVisibility(View view, int flags) {
        // Only the low-profile bit passes the mask, so any other flag passed in is dropped at this
        // level.
        view.setSystemUiVisibility(flags & View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    @Override
    public void setOnSystemUiVisibilityChangeListener(final View view) {
        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // The view captured by the listener tells Engine which view's system UI changed.
                Engine.OnSystemUiVisibility(view, visibility);
            }
        });
    }

    @Override
    public void setLayerTypeSofware(View view) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
