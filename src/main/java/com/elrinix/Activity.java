package com.elrinix;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * The activity of an engine game: Engine builds its window and surface, and it passes its
 * lifecycle, keys and focus to Engine.
 */
public class Activity extends android.app.Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Engine.onActivityCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Engine.onActivityStart();
    }

    @Override
    protected void onStop() {
        Engine.onActivityStop();
        super.onStop();
    }

    @Override
    protected void onPause() {
        Engine.onActivityPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Engine.onActivityResume();
    }

    @Override
    protected void onDestroy() {
        Engine.onActivityDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return Engine.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return Engine.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Engine.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Engine.onAttachedToWindow();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Engine.onConfigurationChanged(newConfig);
    }

    /** Opened by the menu key. */
    public void showOptionsMenu() {
        openOptionsMenu();
    }

    /** Called when a Unity Ads video closes. */
    public void onUnityAds_Hide() {
    }

    /** Called when a Unity Ads video ends, skipped or not. */
    public void onUnityAds_VideoCompleted(String itemKey, boolean skipped) {
    }
}
