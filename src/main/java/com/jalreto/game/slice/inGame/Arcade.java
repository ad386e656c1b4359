/*
 * Implements the endless arcade mode through a single shared instance. It builds random levels
 * from a growing difficulty and replaces per-level scoring with one shared countdown that starts
 * at 30 s. A win queues 15 s and a ball touch queues −10 s in totalTimeToAdd. chronoTime drains
 * that queue into totalTime gradually, and lost fires once the chrono passes totalTime.
 * getPrincipal must run before getObs, getBalls or getMetal, because it calls regen, which fills
 * the arrays they read.
 */
package com.jalreto.game.slice.inGame;

import android.os.SystemClock;

import com.elrinix.Engine;
import com.jalreto.game.lib.geom.MPolygon;
import com.jalreto.game.lib.geom.MTriangle;
import com.jalreto.game.lib.geom.Shape;
import com.jalreto.game.lib.textSharing.FactoryText;
import com.jalreto.game.lib.textSharing.TextContent;
import com.jalreto.game.lib.transition.TransitionNode;
import com.jalreto.game.slice.R;
import com.jalreto.game.slice.inGame.data.Score;
import com.jalreto.game.slice.inGame.styles.LvlText;

import java.util.Random;

class Arcade extends Mode {
	public static final Arcade arcade = new Arcade();
	int difficulty;
	Random rand = new Random();
	int lvl = 50;
	int pack = 3;
	MPolygon principal;
	MTriangle[] balls;
	int[] metal;
	MPolygon[] obstacles;

	public Arcade() {
		super();
		initParams();
	}

	// genere un niveau (pour l'arcade)
	public void regen() {
		// For difficulty 12, the second argument is 10 + 7 + 2 + (0..2), which gives 19 to 21.
		principal = Shape.random(rand.nextInt(2) + 5,
				Math.min(difficulty, 10) + 7 + difficulty % 10 + rand.nextInt(3));
		// From difficulty 5 the ball count grows logarithmically: 5 gives ln 1 = 0 and so 5, while
		// 12 gives (int) ln 8 = 2 and so 7.
		if (difficulty < 5) // on augmente progressivement
			balls = Pack0.calcBalls(principal, difficulty);
		else
			balls = Pack0.calcBalls(principal, (int) Math.log(difficulty - 4) + 5); // puis
																// logarithmique
		metal = Pack0.calcMetal(principal, Math.min(difficulty / 3 % 4, 2) + Math.min(difficulty / 7 % 2, 1)
				+ Math.min(difficulty / 11 % 2, 1) +Math.min(difficulty / 13 % 2, 1));
		// For difficulty 7, the metal count is 2 + 1 + 0 + 0 = 3, and the obstacle count is min(3
		// % 4, 2) = 2.
		obstacles = Pack0.calcObs(principal, Math.min(difficulty / 2 % 4, 2), balls);
	}

	@Override
	public MPolygon getPrincipal(Shape.Redim r, int marginLeft, int marginTop, int ingameW, int ingameH) {
		if (principal == null)
			regen();
		// The level is resized on a copy, so the generated principal stays unscaled until next or
		// retry clears it.
		MPolygon out = principal.copy();
		Shape.resize(out, r, marginLeft, 1.5f*marginTop, ingameW, ingameH);
		return out;
	}

	@Override
	public MPolygon[] getObs(Shape.Redim r) {
		MPolygon[] out = new MPolygon[obstacles.length];
		for (int j = 0; j < out.length; j++) {
			out[j] = obstacles[j].copy();
			Shape.apply(out[j], r);
		}
		return out;
	}

	@Override
	public MTriangle[] getBalls(Shape.Redim r) {
		MTriangle[] out = new MTriangle[balls.length];
		for (int j = 0; j < out.length; j++) {
			out[j] = balls[j].copy();
			Shape.apply(out[j], r);
		}
		return out;
	}

	@Override
	public int[] getMetal() {
		return metal;
	}
	
	@Override
	public float getSpeed(int i) {
		// Speed, angle and big-ball choices always come from pack 3, level 50, whatever the
		// difficulty.
		return Pack0.calcSpeed(pack,lvl,i);
	}
	@Override
	public float getAngular(int i, int n) {
		return Pack0.calcAngular(pack, lvl, i, n);
	}
	@Override
	public boolean getIsBigBall(int i) {
		return Pack0.calcIsBigBall(pack, lvl, i);
	}
	@Override
	public void won(GameScene gameScene, long timel, int nCut) {
		totalTimeToAdd += 15000;
	}

	@Override
	public void next(GameNode gameNode) {
		difficulty++;
		principal = null;
		// The time used is taken out of the budget that lost later compares against chrono.time().
		totalTime -= gameNode.chrono.time();
		gameNode.reset();
		txt = textFactory.makeFormat(Engine.getResString(R.string.level_arcade),""+difficulty);
	}

	@Override
	public void retry(GameNode gameNode) {
		principal = null;
		initParams();
		gameNode.reset();
	}

	public void initParams() {
		difficulty = 1;
		totalTime = 30000;
		totalTimeToAdd = 0;
	}

	@Override
	public int getNStarsCut(int nCut, long timel) {
		return Score.getNbStarNCut(balls.length, nCut);
	}

	@Override
	public int getNStarsTime(int nCut, long timel) {
		return Score.getNbStarTime(balls.length, timel);
	}

	@Override
	public float wonPercentSizeNeed() {
		return 55;
	}

	int ingameW, ingameH,marginLeft,marginTop;

	long totalTime;
	long totalTimeToAdd;
	
	@Override
	public void load(GameNode gameNode) {
		
	}

	long previousTime;
	@Override
	public String chronoTime(GameNode gameNode) {
		// Wall time since the last call is multiplied by 5. With 20 ms frames, 100 ms of the queue
		// moves per call, so a 15 s bonus takes about 3 s to land. Gaps that give dt of 1000 or
		// more, including the first call when lastTickTime is 0, move nothing.
		long dt = (SystemClock.elapsedRealtime() - lastTickTime)*5;
		if (dt < 1000) {
			long rem;
			if (totalTimeToAdd > 0 && dt < totalTimeToAdd
					|| totalTimeToAdd < 0 && dt < -totalTimeToAdd)
				rem = dt;
			else
				rem = Math.abs(totalTimeToAdd);
			if (totalTimeToAdd > 0) {
				totalTime += rem;
				totalTimeToAdd -= rem;
			} else {
				totalTime -= rem;
				totalTimeToAdd += rem;
			}
		}
		lastTickTime = SystemClock.elapsedRealtime();
		long remaining = totalTime - gameNode.chrono.time();
		// Multiplying by the queue's sign makes this fire when the whole seconds rise during a
		// bonus, or fall during a penalty, which also turns the display red. With an empty queue
		// it never fires.
		if (remaining / 1000 *totalTimeToAdd > previousTime / 1000 *totalTimeToAdd) {
			gameNode.chronoScale = 1.7f;
			if (totalTimeToAdd < 0) {
				gameNode.proportionRedTime = 1;
			}
		}
		previousTime = remaining;
		return Chrono.format(remaining);
	}
	long lastTickTime;
	@Override
	public boolean lost(GameNode gameNode) {
		return gameNode.chrono.time() > totalTime;
	}

	long loadTime;

	@Override
	public void load_won_screen(GameNode gameNode) {
		// Arcade skips the won screen: the next level loads at once and the level title timer
		// restarts.
		gameNode.next();
		loadTime = SystemClock.elapsedRealtime();
	}
	TextContent txt;
	static FactoryText textFactory = new FactoryText(new LvlText());
	@Override
	public void onRender(GameNode gameNode) {
		// The title's last draw argument ramps from 0 to 1 over the first second, holds 1 until 2
		// s, falls back to 0 at 3 s, and after that the title is not drawn.
		float f = (SystemClock.elapsedRealtime() - loadTime) / 1000f;
		if (f > 3)
			return;
		if (f > 1) {
			if (f < 2)
				f = 1;
			else
				f = 3f - f;
		}
		if (txt != null)
			txt.drawXYB(
					(int) (Engine.getVirtualWidth() - txt.getWidth()) / 2,
					(int) (Engine.getVirtualHeight() - txt.getHeight()) / 2, f);
	}
	@Override
	public TransitionNode lostNode(GameNode gameNode) {
		GoodJobNodeArcade won = new GoodJobNodeArcade(gameNode.gameScene);
		won.setLvl(difficulty);
		won.setEnabled(false);
		return won;
	}
	@Override
	public void ballTouch(GameNode g) {
		totalTimeToAdd -= 10000;
	}
}
