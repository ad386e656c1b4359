// Stand-in for the publisher's cross-promotion module MMUSIA (com.jalreto.mmusia), which is not in this build.
package com.jalreto.mmusia;

import android.app.Activity;
import android.util.Log;

/**
 * The cross-promotion service. The stand-in has no catalogue; Init only logs its settings.
 */
public class MMUSIA {
    /** lang: the language of the pages; refComplement: the referrer added to store links. */
    public void Init(Activity activity, String lang, String refComplement) {
        Log.i("MMUSIA", "init lang=" + lang + " ref=" + refComplement);
    }
}
