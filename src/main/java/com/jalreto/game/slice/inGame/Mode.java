/*
 * Declares what a game mode must supply: star counts from cuts and duration, win and loss
 * handling, the win and loss screens, level loading and rendering, and each level's shapes and
 * per-ball settings. Every method is abstract and there is no state; most take the GameNode or
 * GameScene they act on.
 */
package com.jalreto.game.slice.inGame;

import com.jalreto.game.lib.geom.MPolygon;
import com.jalreto.game.lib.geom.MTriangle;
import com.jalreto.game.lib.geom.Shape;
import com.jalreto.game.lib.transition.TransitionNode;

abstract class Mode {

	public abstract int getNStarsTime(int nCut, long duration);

	public abstract int getNStarsCut(int nCut, long duration);

	public abstract String chronoTime(GameNode g);

	public abstract void ballTouch(GameNode g);

	public abstract boolean lost(GameNode g);

	public abstract void won(GameScene g, long duration, int nCut);

	public abstract float wonPercentSizeNeed();

	public abstract void load_won_screen(GameNode g);

	public abstract void retry(GameNode g);

	public abstract void next(GameNode g);

	public abstract TransitionNode lostNode(GameNode g);

	public abstract void load(GameNode g);

	public abstract void onRender(GameNode g);

	public abstract MTriangle[] getBalls(Shape.Redim r);

	public abstract int[] getMetal();

	public abstract MPolygon[] getObs(Shape.Redim r);

	/**
	 * Takes the same Redim, margins and size that Pack0.get uses to build the principal polygon
	 * from level data.
	 */
	public abstract MPolygon getPrincipal(Shape.Redim r, int marginLeft,
			int marginTop, int width, int height);

	public abstract boolean getIsBigBall(int indexBall);

	public abstract float getSpeed(int indexBall);

	public abstract float getAngular(int indexBall, int nbrBalls);
}
