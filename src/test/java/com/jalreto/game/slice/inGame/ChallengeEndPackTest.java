package com.jalreto.game.slice.inGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrinix.Engine;
import com.jalreto.game.slice.AppDriver;
import com.jalreto.game.slice.uiNode.HomeScene;
import com.jalreto.game.slice.uiNode.LvlPresentation;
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
		HomeScene home = (HomeScene) Engine.getScene();
		d.tap(240, 370);
		d.idle(900);
		d.tap(240, 205);
		d.idle(1200);
		d.tap(240, 326);
		d.idle(1200);
		LvlPresentation row = home.pack[0].lvls[99];
		d.tap(240, ((com.jalreto.game.lib.List<?>) ChallengeWinTest.field(home.pack[0], "l")).y0 + row.getY() + row.getHeight() / 2);
		d.waitFor(() -> Engine.getScene() instanceof GameScene
				&& ((GameScene) Engine.getScene()).game.principaux[0].action, 8000);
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
