package com.jalreto.game.slice.inGame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elrinix.Engine;
import com.jalreto.game.slice.AppDriver;
import com.jalreto.game.slice.uiNode.progression.ProgressionArcade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Arcade's clock runs out: the result panel shows the level reached and the kept best; Retry starts over. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ArcadeTimeOutTest {
	@Test
	public void timeOutShowsResultAndKeepsBest() throws Exception {
		AppDriver d = AppDriver.start();
		d.tap(240, 370);
		d.idle(800);
		d.tap(240, 405);
		d.waitFor(() -> Engine.getScene() instanceof GameScene, 5000);
		GameScene s = (GameScene) Engine.getScene();
		// The 30 s pass (the app's clock is Robolectric's, moved on here in one go).
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		d.waitFor(() -> s.lost != null && s.lost.isVisible() && !s.lost.inTransition(), 5000);
		d.shot("arcade-result");
		GoodJobNodeArcade r = (GoodJobNodeArcade) s.lost;
		assertEquals("Level 1", r.lvl.getText());
		assertEquals("Best: level 1", r.lvlMax.getText());
		assertEquals(1, new ProgressionArcade().maxLvl);

		d.tap(r.retry.getX() + r.retry.getWidth() / 2, r.retry.getY() + r.retry.getHeight() / 2);
		d.waitFor(() -> !s.lost.isVisible() && s.game.isEnabled(), 5000);
		assertEquals(0, s.game.lost);
		assertEquals(1, Arcade.arcade.difficulty);
		assertEquals(30000, Arcade.arcade.totalTime);
	}
}
