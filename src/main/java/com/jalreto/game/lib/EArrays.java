package com.jalreto.game.lib;

import java.util.Arrays;

/**
 * Array copies with {@link Arrays#copyOf} semantics: truncated or padded with 0, false or null.
 */
public class EArrays {

	public static <T> T[] copyOf(T[] a, int n) {
		return Arrays.copyOf(a, n);
	}

	public static boolean[] copyOf(boolean[] a, int n) {
		return Arrays.copyOf(a, n);
	}

	public static int[] copyOf(int[] a, int n) {
		return Arrays.copyOf(a, n);
	}

	public static float[] copyOf(float[] a, int n) {
		return Arrays.copyOf(a, n);
	}

	public static float[] copyOf(float[] a) {
		return a.clone();
	}
}
