package com.elrinix;

import android.content.res.AssetFileDescriptor;
import android.util.Log;

import java.io.IOException;

/**
 * A sound effect of the pack (one entry of Engine.getPack()), played through Engine.soundPool.
 */
public class Sound {
    private final int index;
    private SoundPoolIf pool;
    private int id = -1;

    Sound(int index) {
        this.index = index;
    }

    /**
     * Loads the pack entry into p. A pack entry that cannot be opened leaves the sound silent.
     */
    synchronized void load(SoundPoolIf p) {
        pool = p;
        id = -1;
        try (AssetFileDescriptor afd = Engine.getPack().openFd(index)) {
            id = p.load(afd);
        } catch (IOException e) {
            Log.w("Sound", "cannot load sound " + index, e);
        }
    }

    /**
     * Plays once at the effects volume (0..15 mapped to 0..1), only while sound effects are on.
     * A pool created after the load (a new activity) gets the sound loaded again first.
     */
    public synchronized void play() {
        SoundPoolIf p = Engine.soundPool;
        if ((p == null) || !Engine.isSFXEnabled()) {
            return;
        }
        if (p != pool) {
            load(p);
        }
        if (id >= 0) {
            p.play(id, Engine.getSFXVolume() / 15f);
        }
    }
}
