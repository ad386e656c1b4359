package com.elrinix.features;

import com.elrinix.Engine;

/**
 * Features of API level 5: system feature queries.
 */
public class FeatureWrapper05 extends FeatureWrapper04 {

    @Override
    public boolean isGoogleTV() {
        return Engine.getApplication().getPackageManager().hasSystemFeature("com.google.android.tv");
    }
}
