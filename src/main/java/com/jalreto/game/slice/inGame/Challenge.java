/*
 * Plays the fixed levels 0 to 99 of one pack, taking the geometry and ball parameters from Pack0's
 * tables. A win updates saved progression. A first clear unlocks the next level, or after level 99
 * the first level of the next pack. The stored result is replaced when it earns more stars, and
 * everything is then saved. A ball touch ends the run at once. Progress moves through next, which
 * advances the level or hands off to the scene's pack-end or game-end screens.
 */
package com.jalreto.game.slice.inGame;

import android.os.SystemClock;

import com.elrinix.Engine;
import com.jalreto.game.lib.GameActivity;
import com.jalreto.game.lib.geom.MPolygon;
import com.jalreto.game.lib.geom.MTriangle;
import com.jalreto.game.lib.geom.Shape;
import com.jalreto.game.lib.transition.TransitionNode;
import com.jalreto.game.slice.inGame.data.Score;
import com.jalreto.game.slice.uiNode.progression.Progression;
import com.jalreto.game.slice.uiNode.progression.ProgressionPack;

import java.io.IOException;

class Challenge extends Mode {
	int pack;
	int lvl;
	GoodJobNode won;
	LostNode lost;

	public Challenge(GameScene gameScene, int pack, int lvl) {
		super();
		this.pack = pack;
		this.lvl = lvl;
		won = new GoodJobNode(gameScene);
		lost = new LostNode(gameScene);
		won.setEnabled(false);
		lost.setEnabled(false);
	}

	@Override
	public MPolygon[] getObs(Shape.Redim r) {
		return Pack0.getObs(pack, lvl, r);
	}

	@Override
	public MTriangle[] getBalls(Shape.Redim r) {
		return Pack0.getBalls(pack, lvl, r);
	}

	@Override
	public MPolygon getPrincipal(Shape.Redim r, int marginLeft, int marginTop, int ingameW, int ingameH) {
		return Pack0.get(pack, lvl, r, marginLeft, marginTop, ingameW, ingameH);
	}
	
	@Override
	public int[] getMetal() {
		return Pack0.getMetal(pack, lvl);
	}
	
	@Override
	public float getAngular(int i, int n) {
		return Pack0.getAngular(pack, lvl,i,n);
	}
	
	@Override
	public float getSpeed(int i) {
		return Pack0.getSpeed(pack, lvl,i);
	}
	
	@Override
	public boolean getIsBigBall(int i) {
		return Pack0.getIsBigBall(pack, lvl,i);
	}
	

	@Override
	public void won(GameScene gameScene, long timel, int nCut) {
		GameActivity.wonAGame();
		((GameActivity) Engine.getActivity()).showAsk4Rate_modulo();
		Engine.getTracker().track(
				"Challenge/EndGame/Pack_" + (pack + 1) + "/Lvl_" + (lvl + 1));
		ProgressionPack packw = ProgressionPack.load(pack);
		Progression packs = Progression.load();
		boolean lastLvl = lvl == 99;
		ProgressionPack nextPack = null;
		// A stored move count of 0 marks a level that has never been cleared, so unlocking and the
		// pack counter run only on the first win.
		if (packw.lvlMoves[lvl] == 0) {
			packs.packFinished[pack] = lastLvl;
			packs.nbrLvl[pack]++;
			gameScene.home.selector.pack[pack].invalidate();
			if (lastLvl) {
				nextPack = ProgressionPack.load(pack + 1);
				// When load returns null for the following pack, nothing beyond this pack is
				// unlocked or saved.
				if (nextPack != null) {
					nextPack.lvlLocked[0] = false;
					gameScene.home.getPack(pack + 1).lvls[0]
							.invalidate();
					packs.packLocked[pack + 1] = false;
					gameScene.home.selector.pack[pack + 1]
							.invalidate();
				}
			} else {
				packw.lvlLocked[lvl + 1] = false;
				gameScene.home.getPack(pack).lvls[lvl + 1]
						.invalidate();
			}
		}
		// The new result replaces the stored one only on a first clear or when its star count is
		// strictly higher; a tie keeps the old result.
		if (packw.lvlMoves[lvl] == 0
				|| Score.getNbStar(pack, lvl, packw.lvlMoves[lvl],
						packw.lvlTime[lvl]) < Score.getNbStar(pack, lvl,
						nCut, timel)) {
			packw.lvlMoves[lvl] = nCut;
			packw.lvlTime[lvl] = timel;
			gameScene.home.getPack(pack).lvls[lvl].invalidate();
		}
		// On an IOException the trace is printed and the in-memory progression stays changed.
		try {
			packw.save();
			Progression.save();
			if (nextPack != null)
				nextPack.save();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void next(GameNode gameNode) {
		if (lvl == 99) {
			lvl = 0;
			pack++;
			// Past the last pack, the position is set back to its final level before the game-end
			// screen.
			if (pack == Pack0.packs.length) {
				pack--;
				lvl = 99;
				gameNode.gameScene.endGame();
			} else
				gameNode.gameScene.endPack();
		} else {
			lvl++;
			gameNode.reset();
		}
		
	}

	@Override
	public void retry(GameNode gameNode) {
		gameNode.reset();
	}

	@Override
	public int getNStarsCut(int nCut, long timel) {
		// A null Redim is passed only to count the balls.
		int nBalls = getBalls(null).length;
		return Score.getNbStarNCut(nBalls, nCut);
	}

	@Override
	public int getNStarsTime(int nCut, long timel) {
		int nBalls = getBalls(null).length;
		return Score.getNbStarTime(nBalls, timel);
	}

	@Override
	public float wonPercentSizeNeed() {
		// Pack 0 needs 40 on levels 0–9, 50 on levels 10–49 and 60 on levels 50–99; every other
		// pack needs 66.
		return pack == 0 ? (lvl < 10 ? 40 : (lvl < 50 ? 50 : 60)) : 66;
	}

	@Override
	public void load(GameNode gameNode) {
		if (lvl == 0 && pack == 0) {
			// The chrono text stays empty while a tutorial is attached.
			gameNode.tuto = new Tuto(gameNode, 0);
		}
		if (lvl == 4 && pack == 0) {
			gameNode.tuto = new Tuto(gameNode, 1);
		}
	}

	@Override
	public String chronoTime(GameNode gameNode) {
		if (gameNode.tuto==null)
			return gameNode.chrono.getText();
		else
			return "";
	}

	@Override
	public boolean lost(GameNode gameNode) {
		// A challenge is never lost by time; only ballTouch sets the lost state.
		return false;
	}

	@Override
	public void load_won_screen(GameNode gameNode) {
		won.setCutTime(gameNode.nCut, gameNode.gameScene.chrono.getText(), gameNode.gameScene.chrono.time());
		gameNode.gameScene.won(won);
	}

	@Override
	public void onRender(GameNode gameNode) {
	}

	@Override
	public TransitionNode lostNode(GameNode g) {
		return lost;
	}

	@Override
	public void ballTouch(GameNode g) {
		// The lost flag and time drive Ball's spread-out rendering, and zeroing speedFactor lets
		// each ball ease to a stop.
		g.lost = 1;
		g.lostTime = SystemClock.elapsedRealtime();
		g.speedFactor=0;
		g.cut.hide();
		g.gameScene.chrono.pause();
	}

}
