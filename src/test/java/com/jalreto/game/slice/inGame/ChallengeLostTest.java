package com.jalreto.game.slice.inGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalreto.game.slice.AppDriver;
import com.jalreto.game.slice.ball.Ball;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A ball that meets the drawn cut loses the level: the boards burst, the lost panel, Retry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ChallengeLostTest {
	@Test
	public void ballLosesLevel() {
		AppDriver d = AppDriver.start();
		GameScene gs = ChallengeWinTest.openLevel1(d);
		GameNode g = gs.game;
		for (int n = 0; n < 8 && g.lost == 0; n++) {
			// A cut drawn across the ball's path, a little ahead of it.
			Ball b = g.principaux[0].balls.get(0).ball;
			float v = (float) Math.hypot(b.speed.x, b.speed.y);
			float dx = b.speed.x / v, dy = b.speed.y / v;
			float cx = b.pos.x + 45 * dx, cy = b.pos.y + 45 * dy;
			d.swipe(cx + 90 * dy, cy - 90 * dx, cx - 90 * dy, cy + 90 * dx);
		}
		d.waitFor(() -> gs.lost != null && gs.lost.isVisible() && !gs.lost.inTransition(), 8000);
		assertEquals(3, g.lost);
		assertTrue("boards burst", g.principaux[0].p.minX() > 5000 && g.polycuted.getSize() > 0);
		ChallengeWinTest.tap(d, ((LostNode) gs.lost).retryBtn);
		d.waitFor(() -> !gs.lost.isVisible() && g.principaux[0].action, 8000);
		assertEquals(0, g.lost);
		assertTrue(g.principaux[0].p.minX() < 480);
	}
}
