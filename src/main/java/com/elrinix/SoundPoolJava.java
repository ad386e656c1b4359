package com.elrinix;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

/**
 * The sound pool on android.media.SoundPool.
 */
final class SoundPoolJava implements SoundPoolIf {
    private final SoundPool pool;

    /** channels: sounds playing at once; stream: the audio stream type; quality: sample-rate quality. */
    SoundPoolJava(int channels, int stream, int quality) {
        pool = new SoundPool(channels, stream, quality);
    }

    @Override
    public int load(AssetFileDescriptor afd) {
        return pool.load(afd, 1);
    }

    @Override
    public void play(int id, float volume) {
        pool.play(id, volume, volume, 1, 0, 1f);
    }
}
