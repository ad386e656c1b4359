/*
 * Builds a black ImageView that fits the asset image centred, fades it from transparent to opaque,
 * and posts leave on the main looper for fadeTime + showTime ms later. When leave runs, it starts
 * next and finishes this activity, and onDestroy takes it off the handler.
 */
package com.elrinix;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * A launch screen: shows an image of the assets, fading in over fadeTime ms, and after a further
 * showTime ms starts the next activity and finishes.
 */
public class SplashActivity extends android.app.Activity {
    private final Class<?> next;
    private final String image;
    private final long fadeTime;
    private final long showTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable leave = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(SplashActivity.this, next));
            finish();
        }
    };

    /**
     * A subclass supplies these values, since the system makes activities through a no-argument
     * constructor.
     */
    protected SplashActivity(Class<?> next, String image, long fadeTime, long showTime) {
        this.next = next;
        this.image = image;
        this.fadeTime = fadeTime;
        this.showTime = showTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView view = new ImageView(this);
        view.setBackgroundColor(0xFF000000);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A missing or unreadable asset only logs a warning, and the black view still fades in and
        // the timer still runs.
        try (InputStream in = getAssets().open(image)) {
            view.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            Log.w("SplashActivity", "no splash image " + image, e);
        }
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(fadeTime);
        view.startAnimation(fade);
        setContentView(view);
        // For example, fadeTime 500 and showTime 2000 leave 2500 ms after onCreate.
        handler.postDelayed(leave, fadeTime + showTime);
    }

    @Override
    protected void onDestroy() {
        // Left early (back key): the next activity is not started.
        handler.removeCallbacks(leave);
        super.onDestroy();
    }
}
