package com.jalreto.game.lib;

import android.util.Base64;

/**
 * Base64 (standard alphabet, padded, no line breaks) for the blobs kept in the preferences.
 */
public class Utils {

	public static String base64Encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/** Throws IllegalArgumentException on malformed input. */
	public static byte[] base64Decode(String s) {
		return Base64.decode(s, Base64.NO_WRAP);
	}
}
