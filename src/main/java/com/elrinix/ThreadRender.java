package com.elrinix;

/**
 * The thread that runs Engine.onRenderThread; it starts when made.
 */
class ThreadRender extends Thread {

    ThreadRender() {
        super("EngineRender");
        // The loop never ends by itself: it must not keep the process alive.
        setDaemon(true);
        start();
    }

    @Override
    public void run() {
        Engine.onRenderThread();
    }
}
