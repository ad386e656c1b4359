/*
 * Stateless static getters: the typeface is fixed, and each size method runs its virtual-pixel
 * value through Engine.scalef on every call rather than caching it.
 */
package com.jalreto.game.slice;

import android.graphics.Typeface;

import com.elrinix.Engine;

/**
 * The game's typeface (a system one) and text sizes in virtual pixels (480x800).
 */
public class Fonts {

	/**
	 * BtnStyle uses this typeface for button labels.
	 */
	public static Typeface getTypeFace() {
		return Typeface.DEFAULT_BOLD;
	}

	public static float titleSize() {
		return Engine.scalef(44);
	}

	public static float goodJobSize() {
		return Engine.scalef(72);
	}

	public static float endPackSize() {
		return Engine.scalef(60);
	}

	public static float scoreSizeGJ() {
		return Engine.scalef(36);
	}

	public static float scoreSizeGJArcade() {
		return Engine.scalef(40);
	}

	/**
	 * Score and level-name text share the same size of 30.
	 */
	public static float sizeScore() {
		return Engine.scalef(30);
	}

	public static float sizeLevelName() {
		return Engine.scalef(30);
	}

	public static float lvlSize() {
		return Engine.scalef(80);
	}

	public static float settingsSize() {
		return Engine.scalef(44);
	}
}
