package com.jalreto.game.slice.inGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalreto.game.slice.AppDriver;
import com.jalreto.game.slice.inGame.data.DataLvl;
import com.jalreto.game.slice.inGame.data.Score;
import com.jalreto.game.slice.uiNode.progression.Progression;
import com.jalreto.game.slice.uiNode.progression.ProgressionPack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules that need the running app: pack loading, stars of a level, and Challenge.won's unlocks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ChallengeWonRulesTest {
	@Test
	public void packsStarsAndUnlocks() {
		AppDriver d = AppDriver.start();
		// Every pack reads back as 100 levels whose arrays agree with each other.
		for (int p = 0; p < Pack0.nPacks(); p++) {
			DataLvl[] lvls = Pack0.getPack(p);
			assertEquals(100, lvls.length);
			for (DataLvl l : lvls) {
				int nBalls = l.balls.length / 6;
				assertTrue(nBalls > 0 && l.balls.length % 6 == 0 && l.obs.length % 2 == 0);
				assertTrue(l.PrincipalX.length >= 3 && l.PrincipalX.length == l.PrincipalY.length);
				assertTrue(l.getIsBigBall.length == nBalls && l.getSpeed.length == nBalls && l.getAngular.length == nBalls);
				for (int m : l.metal)
					assertTrue(m >= 0 && m < l.PrincipalX.length);
			}
		}
		assertNull(Pack0.getPack(Pack0.nPacks()));
		int nBalls = Pack0.getBalls(1, 5, null).length;
		assertEquals(Score.getNbStarNCut(nBalls, 4) + Score.getNbStarTime(nBalls, 30000), Score.getNbStar(1, 5, 4, 30000));

		GameScene gs = ChallengeWinTest.openLevel1(d);
		ProgressionPack p0 = ProgressionPack.load(0);
		// First win: recorded, counted, next level open.
		new Challenge(gs, 0, 3).won(gs, 100000, 50);
		assertEquals(50, p0.lvlMoves[3]);
		assertFalse(p0.lvlLocked[4]);
		assertEquals(1, Progression.load().nbrLvl[0]);
		// A replay with fewer stars keeps the record; one with more replaces it; neither counts.
		new Challenge(gs, 0, 3).won(gs, 200000, 60);
		assertEquals(50, p0.lvlMoves[3]);
		new Challenge(gs, 0, 3).won(gs, 1000, 1);
		assertEquals(1, p0.lvlMoves[3]);
		assertEquals(1000, p0.lvlTime[3]);
		assertEquals(1, Progression.load().nbrLvl[0]);
		// The last level of the last pack finishes it and opens nothing further.
		new Challenge(gs, 19, 99).won(gs, 1000, 3);
		assertTrue(Progression.load().packFinished[19]);
		assertEquals(3, ProgressionPack.load(19).lvlMoves[99]);
	}
}
