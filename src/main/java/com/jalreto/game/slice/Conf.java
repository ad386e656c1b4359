package com.jalreto.game.slice;

import com.elrinix.Engine;

/**
 * Game tunables: shadows and rim in virtual pixels at 480x800 (scaled once by load), animation
 * times in ms.
 */
public class Conf {
	public static boolean loaded;

	/** Board rim thickness (scaled again by GameNode). */
	public static float border = 10;
	/** Direction of all drop shadows (down right). */
	public static float angleShadow = (float) (Math.PI / 4);
	public static float boardShadow = 10;
	public static float obsShadow = 6;
	public static float boardShadowPart = 8;
	public static float obsShadowPart = 5;
	/** Balls also bounce on the drawn (shifted) copy of each obstacle. */
	public static boolean colShadow = true;
	public static boolean ia = false;
	/** Falling pieces are drawn over the board. */
	public static boolean partTop = true;

	public static long startAnimTime = 800;
	public static long lostAnimTime = 600;
	public static long lostAnimTime2 = 1600;
	public static long WinAnimTime = 1200;

	public static void load() {
		if (loaded)
			return;
		boardShadow = Engine.scalef(boardShadow);
		obsShadow = Engine.scalef(obsShadow);
		boardShadowPart = Engine.scalef(boardShadowPart);
		obsShadowPart = Engine.scalef(obsShadowPart);
		loaded = true;
	}
}
