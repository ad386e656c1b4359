package com.jalreto.game.slice.inGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrinix.Engine;
import com.jalreto.game.slice.AppDriver;
import com.jalreto.game.slice.Layers;
import com.jalreto.game.slice.uiNode.HomeScene;
import com.jalreto.game.slice.uiNode.LvlPresentation;
import com.jalreto.game.slice.uiNode.progression.Progression;
import com.jalreto.game.slice.uiNode.progression.ProgressionPack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Progress kept across a restart: after level 1 is won, the progress caches and the built level
 * list, which a new process would not have, are dropped; the list that the menus build again reads
 * the saved preferences and shows level 1 finished with its stars, level 2 open and level 3 locked.
 * Progress saved with fewer packs than now opens the pack after a finished last one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ChallengeRestartTest {
	@Test
	public void progressSurvivesRestart() throws Exception {
		AppDriver d = AppDriver.start();
		GameScene gs = ChallengeWinTest.openLevel1(d);
		ChallengeWinTest.winByCuts(d, gs.game);
		d.waitFor(() -> gs.won != null && gs.won.isVisible() && !gs.won.inTransition(), 8000);
		int stars = ((GoodJobNode) gs.won).nstars_cut + ((GoodJobNode) gs.won).nstars_time;
		d.back();
		d.waitFor(() -> Engine.getScene() instanceof HomeScene, 5000);
		dropCaches();
		HomeScene home = (HomeScene) Engine.getScene();
		home.pack[0] = null;
		d.idle(1000);
		ChallengeWinTest.openPack1(d);
		d.waitFor(() -> home.pack[0] != null && home.pack[0].isVisible() && !home.pack[0].inTransition(), 5000);
		LvlPresentation[] rows = home.pack[0].lvls;
		assertEquals(stars, ChallengeWinTest.field(rows[0], "nStar"));
		assertTrue(ChallengeWinTest.field(rows[0], "vignette") == Layers.getPackVignetteFinished());
		assertEquals(false, ChallengeWinTest.field(rows[1], "locked"));
		assertEquals(true, ChallengeWinTest.field(rows[2], "locked"));

		// Saved when there were 3 packs, the third finished: the 4th is open, the 5th locked.
		Progression p = Progression.load();
		p.packLocked = Arrays.copyOf(p.packLocked, 3);
		p.packFinished = new boolean[] { true, true, true };
		p.nbrLvl = Arrays.copyOf(p.nbrLvl, 3);
		Progression.save();
		dropCaches();
		assertEquals(false, Progression.load().packLocked[3]);
		assertEquals(true, Progression.load().packLocked[4]);
		assertEquals(false, ProgressionPack.load(3).lvlLocked[0]);
	}

	/** What a new process would not have: the cached progress. */
	private static void dropCaches() throws Exception {
		for (Class<?> c : new Class<?>[] { Progression.class, ProgressionPack.class }) {
			java.lang.reflect.Field f = c.getDeclaredField(c == Progression.class ? "instance" : "packs");
			f.setAccessible(true);
			f.set(null, null);
		}
	}
}
