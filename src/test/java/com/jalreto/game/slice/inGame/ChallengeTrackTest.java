/*
 * Opens pack 1 level 1 in the running app, wins it with ChallengeWinTest's computed cuts, then
 * waits for the tracker to hold that level's end page.
 */
package com.jalreto.game.slice.inGame;

import com.elrinix.Engine;
import com.elrinix.tracker.GoogleAnalytics;
import com.jalreto.game.slice.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Winning pack 1 level 1 (by ChallengeWinTest's cuts) tracks its end-of-level page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ChallengeTrackTest {
	@Test
	public void winTracksTheLevel() {
		AppDriver d = AppDriver.start();
		GameScene gs = ChallengeWinTest.openLevel1(d);
		ChallengeWinTest.winByCuts(d, gs.game);
		GoogleAnalytics tracker = (GoogleAnalytics) Engine.getTracker();
		// Pack and level are one-based in the page name, so pack index 0 and level index 0 read as
		// Pack_1/Lvl_1; the wait allows 3000 ms.
		d.waitFor(() -> tracker.getPages().contains("Challenge/EndGame/Pack_1/Lvl_1"), 3000);
	}
}
