package com.elrinix.features;

import android.view.View;

/**
 * Features of API level 19: every system UI flag, immersive modes included.
 */
@SuppressWarnings("deprecation")
public class FeatureWrapper19 extends FeatureWrapper18 {

    @Override
    public void setSystemUiVisibility(View view, int flags) {
        view.setSystemUiVisibility(flags);
    }
}
