package com.elrinix.node;

import com.elrinix.Engine;

/**
 * A screen of the game, the root of what the engine updates and draws (Engine.setScene). It is
 * stepped only once initialized and ready; it draws nothing itself.
 */
public class Scene extends Container {
    private volatile boolean initialized;
    private volatile boolean ready;

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isReady() {
        return ready;
    }

    /** Run by Engine.setScene the first time the scene is set. */
    public void onInitialize() {
        initialized = true;
        ready = true;
    }

    /** Run by Engine.setScene each time the scene becomes the current one. */
    public void onEnter() {
    }

    /** Run by Engine.setScene when another scene replaces this one. */
    public void onLeave() {
    }

    /** Runs on the UI thread for Engine.call(id, obj); runs obj when it is a Runnable. */
    public void onCall(int id, Object obj) {
        if (obj instanceof Runnable) {
            ((Runnable) obj).run();
        }
    }

    /** Runs on the UI thread when back is pressed while this scene is ready. */
    public void onBackButton() {
    }

    /** Sends (id, obj) to the current scene's onCall on the UI thread, from any thread. */
    public void call(int id, Object obj) {
        Engine.call(id, obj);
    }
}
