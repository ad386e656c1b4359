package com.elrinix;

import android.util.Log;

/**
 * AdWhirl ad mediation: checks that its SDK is present when the parameters enable it.
 */
final class WrapperAdWhirl {
    private WrapperAdWhirl() {
    }

    /** Warns when AdWhirl is enabled but its SDK is not in the app: no AdWhirl ad will show. */
    static void check(Parameters parameters) {
        if (!Engine.isClassExist("com.adwhirl.AdWhirlLayout")) {
            Log.w("AdWhirl", "AdWhirl is enabled but its SDK is missing");
        }
    }
}
