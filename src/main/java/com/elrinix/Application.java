package com.elrinix;

import android.content.res.Configuration;

/**
 * The application of an engine game: passes its lifecycle to Engine and gives it the game's
 * Parameters. The hooks are the game's to fill.
 */
public abstract class Application extends android.app.Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Engine.onApplicationCreate(this);
    }

    @Override
    public void onTerminate() {
        Engine.onApplicationTerminate();
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Engine.onApplicationLowMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Engine.onConfigurationChanged(newConfig);
    }

    /** The engine settings, read once when the application is created. */
    public abstract Parameters getParameters();

    /** Runs once, at the first launch. */
    public void onFirstUse() {
    }

    /** Runs once the engine's loop threads exist. */
    public void onEngineInitialize() {
    }

    /** Runs when the engine shuts down, before the process ends. */
    public void onEngineTerminate() {
    }
}
