/*
 * Answers each broadcast by writing one info line under the tag DebugTool with the app version,
 * SDK level, scene class, pause flag, tick and both loop frame rates.
 */
package com.elrinix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Debug aid, registered for "com.jalreto.debugtool" when Parameters.getDebugTool_Enable(): on each
 * broadcast it logs the engine's state.
 */
public class DebugToolReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null scene is logged as the word null and a null counter as a dash, so the line is
        // still written when any of them is absent.
        Log.i("DebugTool", "version " + Engine.getAppVersionName() + " sdk " + Engine.getAndroidSDKVersion()
                + " scene " + (Engine.getScene() == null ? null : Engine.getScene().getClass().getName())
                + " paused " + Engine.isPaused() + " tick " + Engine.getTick()
                + " action fps " + (Engine.getActionCounter() == null ? "-" : Engine.getActionCounter().getFPS())
                + " render fps " + (Engine.getRenderCounter() == null ? "-" : Engine.getRenderCounter().getFPS()));
    }
}
