package com.elrinix;

/**
 * Background music. The game plays none, so there is no player to pause, resume or release.
 */
final class MusicsManager {
    private MusicsManager() {
    }

    static void onPause() {
    }

    static void onResume() {
    }

    static void onQuit() {
    }
}
