package com.elrinix;

/**
 * Sensor listeners that follow the activity. The game uses no sensor, so none is registered.
 */
final class SensorsManager {
    private SensorsManager() {
    }

    static void onPause() {
    }

    static void onResume() {
    }
}
