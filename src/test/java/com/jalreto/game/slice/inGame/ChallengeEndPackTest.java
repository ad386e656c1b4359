package com.jalreto.game.slice.inGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrinix.Engine;
import com.jalreto.game.slice.AppDriver;
import com.jalreto.game.slice.uiNode.progression.Progression;
import com.jalreto.game.slice.uiNode.progression.ProgressionPack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Winning level 100 of pack 1 unlocks pack 2, and Next shows the end-of-pack panel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ChallengeEndPackTest {
	@Test
	public void lastLevelEndsPack() {
		AppDriver d = AppDriver.start();
		// Progress as after 99 levels: level 100 open, and the list scrolls to it.
		ProgressionPack.load(0).lvlLocked[99] = false;
		Progression.load().nbrLvl[0] = 99;
		// Level 100 gets level 1's one-ball board, which the computed cuts win.
		Pack0.getPack(0)[Pack0.lvl(0, 99)] = Pack0.getDataLvl(0, 0);
		ChallengeWinTest.openLevel(d, 99);
		GameScene gs = (GameScene) Engine.getScene();
		ChallengeWinTest.winByCuts(d, gs.game);
		d.waitFor(() -> gs.won != null && gs.won.isVisible() && !gs.won.inTransition(), 8000);
		assertTrue(Progression.load().packFinished[0]);
		assertFalse(Progression.load().packLocked[1]);
		assertFalse(ProgressionPack.load(1).lvlLocked[0]);
		ChallengeWinTest.tap(d, ((GoodJobNode) gs.won).next);
		d.waitFor(() -> gs.endPack.isVisible() && !gs.endPack.inTransition(), 8000);
		assertEquals(1, ((Challenge) gs.game.mode).pack);
	}
}
