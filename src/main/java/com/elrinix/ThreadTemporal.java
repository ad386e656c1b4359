package com.elrinix;

/**
 * The thread that runs Engine.onTemporalThread; it starts when made.
 */
class ThreadTemporal extends Thread {

    ThreadTemporal() {
        super("EngineTemporal");
        // The loop never ends by itself: it must not keep the process alive.
        setDaemon(true);
        start();
    }

    @Override
    public void run() {
        Engine.onTemporalThread();
    }
}
