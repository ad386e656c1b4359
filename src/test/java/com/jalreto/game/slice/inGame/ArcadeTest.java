package com.jalreto.game.slice.inGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;

import com.elrinix.Engine;
import com.jalreto.game.lib.geom.MPolygon;
import com.jalreto.game.lib.geom.MTriangle;
import com.jalreto.game.lib.geom.Shape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Random;

/**
 * Arcade's rules: the clock's transfer of added or taken time, the counts that regen() asks of
 * Pack0, and the board and balls that Shape gives it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ArcadeTest {
	/** Frames of 16 ms (Robolectric's clock) until no time is pending. */
	private static void transfer(Arcade a, GameNode g) {
		for (int i = 0; i < 400 && a.totalTimeToAdd != 0; i++) {
			SystemClock.sleep(16);
			a.chronoTime(g);
		}
	}

	@Test
	public void chronoTimeTransfersAddedAndTakenTime() {
		// What the activity's creation sets up for the board that the clock belongs to.
		Engine.setMultiplier(1);
		Engine.setPack(Engine.loadPack("main"));
		Arcade a = new Arcade();
		GameNode g = new GameNode(new Chrono(), null);
		g.chrono.reset();
		a.chronoTime(g);
		// A ball lost (-10 s) while a won level's 15 s are still pending: 5 s are added.
		a.ballTouch(g);
		a.won(null, 0, 1);
		SystemClock.sleep(16);
		a.chronoTime(g);
		// 16 ms move 5 x 16 ms.
		assertEquals(30080, a.totalTime);
		assertEquals(4920, a.totalTimeToAdd);
		transfer(a, g);
		assertEquals(35000, a.totalTime);
		assertEquals(1.7f, g.chronoScale, 0);
		assertEquals(0, g.proportionRedTime, 0);

		a.ballTouch(g);
		transfer(a, g);
		assertEquals(25000, a.totalTime);
		assertEquals(1, g.proportionRedTime, 0);

		// After a gap of 200 ms or more nothing moves this frame; the clock shows what is left.
		a.won(null, 0, 1);
		SystemClock.sleep(200);
		assertEquals(Chrono.format(25000 - g.chrono.time()), a.chronoTime(g));
		assertEquals(25000, a.totalTime);
		assertEquals(15000, a.totalTimeToAdd);
	}

	@Test
	public void regenAsksPack0ForCountsByDifficulty() throws Exception {
		Field f = Shape.class.getDeclaredField("r");
		f.setAccessible(true);
		f.set(null, new Random(3));
		Arcade a = new Arcade();
		a.rand = new Random(5);
		// difficulty, balls, metal, wood: balls follow the difficulty to 4, then 5 + ln(d - 4).
		int[][] want = { { 1, 1, 0, 0 }, { 4, 4, 1, 2 }, { 5, 5, 1, 2 }, { 8, 6, 3, 0 }, { 13, 7, 3, 2 } };
		for (int[] w : want) {
			a.difficulty = w[0];
			int wood = 0;
			// Wood that would cover a ball is dropped, so the count asked is the most that comes back.
			for (int i = 0; i < 20; i++) {
				a.regen();
				assertEquals("balls at " + w[0], w[1], a.balls.length);
				assertEquals("metal at " + w[0], w[2], a.metal.length);
				wood = Math.max(wood, a.obstacles.length);
			}
			assertEquals("wood at " + w[0], w[3], wood);
		}
	}

	@Test
	public void shapeGivesBoardAndDeepBalls() throws InterruptedException {
		// The outline is closed on corner 0, whose own edges are not held against it, so a
		// hexagon with a corner added is found.
		Thread board = new Thread(() -> Shape.random(6, 7));
		board.setDaemon(true);
		board.start();
		board.join(10000);
		assertFalse("no board found", board.isAlive());
		// Two triangles: a slender one (min height 13.4, max 40.2) and a fat one (10, 26.8).
		MPolygon q = new MPolygon(new float[] { 70, 10, 40, 30 }, new float[] { 0, 0, 60, 10 });
		MTriangle[] one = Shape.balls(q, 1);
		assertEquals(10, one[0].hauteur(), 0.01f);
		assertEquals(1, Shape.balls(q, 5).length);
	}
}
