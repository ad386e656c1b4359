package com.jalreto.game.slice.uiNode;

import static org.junit.Assert.assertEquals;

import com.jalreto.game.slice.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * "More games" opens the more-games page and shows the interstitial loaded at start; its dismissal
 * (the game listener's "plop") loads the next one, which the second tap shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class HomeNodeTest {
	@Test
	public void moreGamesShowsAdThenLoadsTheNext() {
		AppDriver d = AppDriver.start();
		for (int n = 1; n <= 2; n++) {
			d.tap(240, 555);
			final int shown = n;
			d.waitFor(() -> ShadowLog.getLogsForTag("======================").size() == shown, 2000);
			d.idle(200);
			assertEquals(shown, d.log.stream().filter(s -> s.contains("MMUSIAMoreGamesActivity")).count());
		}
	}
}
