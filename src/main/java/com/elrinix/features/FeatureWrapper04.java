/*
 * Builds on the level 1 features. The bitmap options turn off density scaling, so pack bitmaps
 * decode at their stored pixel size, and Facebook sharing sends the url as plain text to the
 * Facebook app through an ACTION_SEND intent.
 */
package com.elrinix.features;

import android.content.Intent;
import android.graphics.BitmapFactory;

import com.elrinix.Engine;

/**
 * Features of API level 4: unscaled bitmaps and intents aimed at one package.
 */
public class FeatureWrapper04 extends FeatureWrapper01 {

    @Override
    public BitmapFactory.Options getBitmapOptions() {
        BitmapFactory.Options o = super.getBitmapOptions();
        o.inScaled = false;
        return o;
    }

    @Override
    public boolean startFacebookShare(String url) {
        // With no url, no activity to start from or no Facebook app, the method returns false and
        // sends nothing.
        if (url == null || Engine.getActivity() == null || !Engine.HasFacebookApp()) {
            return false;
        }
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, url);
        i.setPackage("com.facebook.katana");
        Engine.getActivity().startActivity(i);
        return true;
    }
}
