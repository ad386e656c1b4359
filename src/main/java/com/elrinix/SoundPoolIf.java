package com.elrinix;

import android.content.res.AssetFileDescriptor;

/**
 * A pool of short sound effects: each is loaded once and then played as often as needed.
 */
public interface SoundPoolIf {
    /** Loads the sound that afd points to and returns its id in this pool. */
    int load(AssetFileDescriptor afd);

    /** Plays a loaded sound once, at volume 0..1 on both sides. */
    void play(int id, float volume);
}
