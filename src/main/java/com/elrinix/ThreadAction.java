package com.elrinix;

/**
 * The thread that runs Engine.onActionThread; it starts when made.
 */
class ThreadAction extends Thread {

    ThreadAction() {
        super("EngineAction");
        // The loop never ends by itself: it must not keep the process alive.
        setDaemon(true);
        start();
    }

    @Override
    public void run() {
        Engine.onActionThread();
    }
}
