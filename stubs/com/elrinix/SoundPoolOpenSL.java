// Stand-in for the engine's OpenSL sound pool, whose native library (opensl-soundpool) is not in
// this build; the engine picks it only on SDK 9-10 with that library, so never here.
package com.elrinix;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;

/**
 * The OpenSL sound pool, here played through the Java pool.
 */
final class SoundPoolOpenSL implements SoundPoolIf {
    private final SoundPoolJava pool;

    SoundPoolOpenSL(int channels, int a, int b, int c) {
        pool = new SoundPoolJava(channels, AudioManager.STREAM_MUSIC, 0);
    }

    @Override
    public int load(AssetFileDescriptor afd) {
        return pool.load(afd);
    }

    @Override
    public void play(int id, float volume) {
        pool.play(id, volume);
    }
}
