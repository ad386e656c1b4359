package com.jalreto.game.slice.inGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrinix.Engine;
import com.jalreto.game.lib.geom.Geom;
import com.jalreto.game.lib.geom.MPolygon;
import com.jalreto.game.slice.AppDriver;
import com.jalreto.game.slice.ball.Ball;
import com.jalreto.game.slice.ball.BallWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Arcade run: Play, Arcade, cut the level away like a player; the win adds 15 s and raises the level. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ArcadeRunTest {
	/** Action steps that a swipe and its settling take; a ball moves speed / 2 a step. */
	static final int STEPS = 80;

	@Test
	public void wonLevelAddsTimeAndRaisesTheLevel() throws Exception {
		AppDriver d = AppDriver.start();
		d.tap(240, 370);
		d.idle(800);
		d.tap(240, 405);
		d.waitFor(() -> Engine.getScene() instanceof GameScene && ((GameScene) Engine.getScene()).game.principaux[0].action, 5000);
		GameNode g = ((GameScene) Engine.getScene()).game;
		assertEquals(1, Arcade.arcade.difficulty);
		assertTrue(g.time.getText(), secs(g) >= 28 && secs(g) <= 30);
		long before = 0;
		for (int i = 0; i < 15 && !g.won; i++) {
			int[] s = plan(g);
			d.swipe(s[0], s[1], s[2], s[3]);
			before = Arcade.arcade.totalTime - g.chrono.time();
		}
		assertTrue("level won by cutting", g.won);
		assertEquals(0, g.lost);
		d.waitFor(() -> Arcade.arcade.difficulty == 2 && Arcade.arcade.totalTimeToAdd == 0, 8000);
		d.shot("arcade-level2");
		// The clock shows the 15 s added to what was left (less the 2 or 3 s that ran meanwhile).
		assertTrue(g.time.getText() + " after " + before + " ms", secs(g) * 1000 > before + 8000);
		assertEquals("Level 2", Arcade.arcade.txt.getText());
		assertFalse(g.won);
	}

	static long secs(GameNode g) {
		String[] t = g.time.getText().split(":");
		return Long.parseLong(t[0]) * 60 + Long.parseLong(t[1]);
	}

	/** A swipe along the line that cuts off the most board while every ball stays clear of it. */
	static int[] plan(GameNode g) {
		int[] best = null;
		float bestArea = 0;
		synchronized (g) {
			List<Ball> balls = new ArrayList<>();
			for (PolyWrapperBoard b : g.principaux)
				for (BallWrapper w : b.balls)
					balls.add(w.ball);
			for (int a = 0; a < 72; a++) {
				double nx = Math.cos(a * Math.PI / 36), ny = Math.sin(a * Math.PI / 36);
				float c = -1e9f;
				for (Ball b : balls) {
					float v = (float) Math.hypot(b.speed.x, b.speed.y) / 2;
					float vn = (float) (b.speed.x * nx + b.speed.y * ny) / 2;
					int t1 = Math.min(STEPS, wallSteps(g, b, v));
					c = Math.max(c, (float) (b.pos.x * nx + b.pos.y * ny) + Math.max(0, vn * t1 + v * (STEPS - t1)) + b.r + 12);
				}
				// The line n.p = c, clipped to the screen.
				double lo = -2000, hi = 2000;
				double[] o = { c * nx, c * ny }, dir = { -ny, nx }, max = { 479, 799 };
				for (int k = 0; k < 2; k++) {
					if (Math.abs(dir[k]) < 1e-6) {
						if (o[k] < 1 || o[k] > max[k]) lo = hi;
						continue;
					}
					double t0 = (1 - o[k]) / dir[k], t2 = (max[k] - o[k]) / dir[k];
					lo = Math.max(lo, Math.min(t0, t2));
					hi = Math.min(hi, Math.max(t0, t2));
				}
				if (hi - lo < 10)
					continue;
				int[] s = { (int) (o[0] + lo * dir[0]), (int) (o[1] + lo * dir[1]), (int) (o[0] + hi * dir[0]), (int) (o[1] + hi * dir[1]) };
				float area = 0;
				boolean metal = false;
				for (PolyWrapperBoard b : g.principaux) {
					for (MPolygon m : b.metal)
						metal |= m.collision(s[0], s[1], s[2], s[3]);
					for (MPolygon p : b.p.cut(s[0], s[1], s[2], s[3]))
						if (p.baryX() * nx + p.baryY() * ny > c)
							area += p.getArea();
				}
				if (!metal && area > bestArea) {
					bestArea = area;
					best = s;
				}
			}
		}
		return best;
	}

	/** Steps until the ball, going straight on, reaches its board's edge. */
	static int wallSteps(GameNode g, Ball b, float v) {
		MPolygon p = b.p;
		float ex = b.pos.x + b.speed.x * 1000, ey = b.pos.y + b.speed.y * 1000;
		double d = 1e9;
		for (int i = 0; i < p.x.length; i++) {
			int j = (i + 1) % p.x.length;
			if (Geom.collision(p.x[i], p.y[i], p.x[j], p.y[j], b.pos.x, b.pos.y, ex, ey))
				d = Math.min(d, Math.hypot(Geom.getCollisionX() - b.pos.x, Geom.getCollisionY() - b.pos.y));
		}
		return (int) Math.max(0, (d - b.r) / Math.max(v, 0.01f));
	}
}
