package com.jalreto.game.slice.inGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrinix.Engine;
import com.elrinix.ui.Control;
import com.jalreto.game.lib.geom.MPolygon;
import com.jalreto.game.slice.AppDriver;
import com.jalreto.game.slice.ball.BallWrapper;
import com.jalreto.game.slice.uiNode.HomeScene;
import com.jalreto.game.slice.uiNode.LvlPresentation;
import com.jalreto.game.slice.uiNode.progression.ProgressionPack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Pack 1 level 1 won by cuts computed from its board: win panel, record, unlock, Next. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ChallengeWinTest {
	@Test
	public void winLevel1() {
		AppDriver d = AppDriver.start();
		GameScene gs = openLevel1(d);
		winByCuts(d, gs.game);
		d.waitFor(() -> gs.won != null && gs.won.isVisible() && !gs.won.inTransition(), 8000);
		GoodJobNode won = (GoodJobNode) gs.won;
		ProgressionPack p = ProgressionPack.load(0);
		assertEquals(gs.game.nCut, p.lvlMoves[0]);
		assertTrue(p.lvlTime[0] > 0);
		assertFalse(p.lvlLocked[1]);
		assertEquals(false, field(gs.home.getPack(0).lvls[1], "locked"));
		assertEquals(field(gs.home.getPack(0).lvls[0], "nStar"), won.nstars_cut + won.nstars_time);
		tap(d, won.next);
		d.waitFor(() -> !gs.won.isVisible() && gs.game.principaux[0].action, 8000);
		assertEquals(1, ((Challenge) gs.game.mode).lvl);
		assertEquals(0, gs.game.nCut);
	}

	/** Play, Challenge, pack 1, level 1; then the tutorial is touched away. */
	public static GameScene openLevel1(AppDriver d) {
		GameScene gs = openLevel(d, 0);
		d.tap(240, 600);
		return gs;
	}

	/** Play, Challenge; once the pack list stands still. */
	public static HomeScene openPackList(AppDriver d) {
		HomeScene h = (HomeScene) Engine.getScene();
		d.tap(240, 370);
		d.idle(900);
		d.tap(240, 205);
		d.waitFor(() -> h.selector.isEnabled() && !h.selector.inTransition(), 3000);
		return h;
	}

	/** Play, Challenge, then the row of pack 1. */
	static void openPack1(AppDriver d) {
		d.tap(240, 370);
		d.idle(900);
		d.tap(240, 205);
		d.idle(1200);
		d.tap(240, 326);
	}

	/** Play, Challenge, pack 1, then the row of level lvl where the list shows it; once it plays. */
	static GameScene openLevel(AppDriver d, int lvl) {
		HomeScene home = (HomeScene) Engine.getScene();
		openPack1(d);
		d.idle(1200);
		LvlPresentation row = home.pack[0].lvls[lvl];
		d.tap(240, ((com.jalreto.game.lib.List<?>) field(home.pack[0], "l")).y0 + row.getY() + row.getHeight() / 2);
		d.waitFor(() -> Engine.getScene() instanceof GameScene
				&& ((GameScene) Engine.getScene()).game.principaux[0].action, 8000);
		return (GameScene) Engine.getScene();
	}

	/** A package-private field of the menus' rows. */
	public static Object field(Object o, String name) {
		try {
			java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void tap(AppDriver d, Control c) {
		d.tap(c.getX() + c.getWidth() / 2, c.getY() + c.getHeight() / 2);
	}

	/**
	 * Swipes, one at a time, the line that drops the largest ball-free area while staying far from
	 * every ball and clear of metal, until the level is won.
	 */
	static void winByCuts(AppDriver d, GameNode g) {
		for (int n = 0; n < 15 && !g.won; n++) {
			float[] best = null;
			float bestArea = 0;
			synchronized (g) {
				for (PolyWrapperBoard b : g.principaux) {
					for (int a = 0; a < 180; a += 10) {
						double nx = Math.cos(Math.toRadians(a)), ny = Math.sin(Math.toRadians(a));
						for (float t = -400; t <= 400; t += 15) {
							float cx = 240 + (float) nx * t, cy = 400 + (float) ny * t;
							float[] s = clip(b.p, cx, cy, (float) -ny, (float) nx);
							if (s == null || !clear(g, s))
								continue;
							float area = 0;
							for (MPolygon piece : b.p.cut(s[0], s[1], s[2], s[3]))
								if (!holdsBall(b, piece))
									area += piece.getArea();
							if (area > bestArea) {
								bestArea = area;
								best = s;
							}
						}
					}
				}
			}
			if (best == null) {
				d.idle(300);
				continue;
			}
			d.swipe(best[0], best[1], best[2], best[3]);
			d.idle(300);
		}
		assertTrue("won", g.won);
	}

	/** The segment of the line through (cx, cy) along (dx, dy) across p's box, 12 px beyond it. */
	static float[] clip(MPolygon p, float cx, float cy, float dx, float dy) {
		float lo = -1000, hi = 1000;
		for (int i = 0; i < p.x.length; i++) {
			float t = (p.x[i] - cx) * dx + (p.y[i] - cy) * dy;
			lo = i == 0 ? t : Math.min(lo, t);
			hi = i == 0 ? t : Math.max(hi, t);
		}
		float[] s = { cx + dx * (lo - 12), cy + dy * (lo - 12), cx + dx * (hi + 12), cy + dy * (hi + 12) };
		for (int i = 0; i < 4; i++)
			if (s[i] < 2 || s[i] > (i % 2 == 0 ? 478 : 798))
				return null;
		return s;
	}

	static boolean clear(GameNode g, float[] s) {
		for (PolyWrapperBoard b : g.principaux) {
			for (MPolygon m : b.metal)
				if (m.collision(s[0], s[1], s[2], s[3]))
					return false;
			for (BallWrapper bw : b.balls)
				if (distToSeg(bw.ball.pos.x, bw.ball.pos.y, s) < 140)
					return false;
		}
		return true;
	}

	static boolean holdsBall(PolyWrapperBoard b, MPolygon piece) {
		for (BallWrapper bw : b.balls)
			if (piece.contains(bw.ball.pos.x, bw.ball.pos.y))
				return true;
		return false;
	}

	static float distToSeg(float px, float py, float[] s) {
		float vx = s[2] - s[0], vy = s[3] - s[1];
		float t = Math.max(0, Math.min(1, ((px - s[0]) * vx + (py - s[1]) * vy) / (vx * vx + vy * vy)));
		return (float) Math.hypot(px - s[0] - t * vx, py - s[1] - t * vy);
	}
}
