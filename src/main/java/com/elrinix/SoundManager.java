package com.elrinix;

import java.util.HashMap;

/**
 * The sounds of the pack by entry index, each loaded once on its first get.
 */
public final class SoundManager {
    private static final HashMap<Integer, Sound> sounds = new HashMap<Integer, Sound>();

    private SoundManager() {
    }

    /**
     * Returns the sound of pack entry index, loading it into the sound pool when there is one
     * (otherwise Sound.play loads it once a pool exists).
     */
    public static synchronized Sound get(int index) {
        Sound s = sounds.get(index);
        if (s == null) {
            s = new Sound(index);
            if (Engine.soundPool != null) {
                s.load(Engine.soundPool);
            }
            sounds.put(index, s);
        }
        return s;
    }
}
