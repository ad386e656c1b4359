/*
 * Supplies the engine's settings through getters that a game overrides. Most forward an Engine
 * constant, the rest return false, null or Typeface.DEFAULT, and the two rate getters build a new
 * CycleRate on every call.
 */
package com.elrinix;

import android.graphics.Typeface;

import com.elrinix.node.Scene;

/**
 * The engine settings that Engine reads when the application and the activity are created, each
 * at Engine's default; a game overrides what differs.
 */
public class Parameters {

    public boolean getBacktrackEnable() {
        return false;
    }

    public int getTouchDelay() {
        return Engine.DEFAULT_TOUCH_DELAY;
    }

    public int getMaxTouchQueueLength() {
        return Engine.MAX_TOUCHQUEUE_LENGTH;
    }

    public int getMaxTouchListeners() {
        return Engine.MAX_TOUCHLISTENERS;
    }

    public boolean getVibrateEnabled() {
        return Engine.VIBRATE_ENABLED;
    }

    public boolean getSFXEnabled() {
        return Engine.SFX_ENABLED;
    }

    /**
     * The SFX volume is an int while the music volume is a float, so their scales may differ.
     * Check Engine.SFX_VOLUME and MUSIC_VOLUME before overriding either.
     */
    public int getSFXVolume() {
        return Engine.SFX_VOLUME;
    }

    public boolean getMusicEnabled() {
        return Engine.MUSIC_ENABLED;
    }

    public float getMusicVolume() {
        return Engine.MUSIC_VOLUME;
    }

    public Typeface getDefaultTypeface() {
        return Typeface.DEFAULT;
    }

    public float getDefaultTextSize() {
        return Engine.DEFAULT_TEXT_SIZE;
    }

    public boolean getTracker_Enable() {
        return false;
    }

    public String getTracker_ApiKey() {
        return null;
    }

    /** 60 steps a second; 20 ms naps while paused. */
    public CycleRate getDefaultActionRate() {
        // A 16 ms period gives 1000 / 16 = 62.5 steps a second, the nearest whole-millisecond
        // period to 60.
        return new CycleRate(16, 20);
    }

    /** 60 frames a second; 20 ms naps while paused or without a surface. */
    public CycleRate getDefaultRenderRate() {
        // Same pace as the action loop, 16 ms per frame and 20 ms per pause nap, so both loops
        // tick together.
        return new CycleRate(16, 20);
    }

    public int getEngineMode() {
        return Engine.ENGINE_MODE_BALANCED;
    }

    public boolean getAdWhirl_ENABLED() {
        return false;
    }

    public boolean getDebugTool_Enable() {
        return false;
    }

    public int getVirtualWidth() {
        return Engine.DISPLAY_WIDTH;
    }

    public int getVirtualHeight() {
        return Engine.DISPLAY_HEIGHT;
    }

    public boolean getKeepScreenOn() {
        return Engine.DISPLAY_KEEPSCREENON;
    }

    public boolean getFixedScreenSize() {
        return Engine.DEFAULT_FIXED_SCREEN_SIZE;
    }

    public String getPackName() {
        return Engine.PACK_NAME;
    }

    public boolean getRenderCounterEnabled() {
        return Engine.COUNTER_RENDER_ENABLED;
    }

    public boolean getActionCounterEnabled() {
        return Engine.COUNTER_ACTION_ENABLED;
    }

    public float getMultiplier() {
        return Engine.DEFAULT_MULTIPLIER;
    }

    public int getColorMode() {
        return Engine.COLOR_MODE_HIGH;
    }

    public int getRendererType() {
        // Layer draws only by casting Engine.getRenderer() to RendererCanvas, so any renderer type
        // chosen here must yield that class or every Layer draw fails with a ClassCastException.
        return Engine.RENDERER_CANVAS;
    }

    public boolean useAntialiasing() {
        return false;
    }

    public boolean getMMUSIA_Enable() {
        return false;
    }

    public String getMMUSIA_Lang() {
        return null;
    }

    public String getMMUSIA_refComplement() {
        return null;
    }

    public boolean useJNISoundIfAvailable() {
        return false;
    }

    public int getSFXChannels() {
        return Engine.SFX_CHANNELS;
    }

    public int getSFXStream() {
        return Engine.SFX_STREAM;
    }

    public int getSFXQuality() {
        return Engine.SFX_QUALITY;
    }

    public int getAppOrientation() {
        return Engine.ORIENTATION_NOTSET;
    }

    /** The first scene, made on the render thread once the surface is sized. */
    public Scene getRootScene() {
        // Returns null here, so a game that wants a first scene overrides this.
        return null;
    }

    public boolean UNITYADS_ENABLED() {
        return false;
    }

    public String UNITYADS_APPID() {
        return null;
    }

    public boolean UNITYADS_DEBUG() {
        return false;
    }

    public String UNITYADS_ZONEID() {
        return null;
    }
}
