package com.elrinix;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The engine's handler on the main looper: its messages go to Engine.handleMessage.
 */
public class MessageHandler extends Handler {

    MessageHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        Engine.handleMessage(msg);
    }

    /** Sends (id, obj) to the current scene's onCall on the UI thread. */
    void call(int id, Object obj) {
        sendMessage(obtainMessage(Engine.EVENT_CALL, id, 0, obj));
    }
}
