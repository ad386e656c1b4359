package com.jalreto.game.slice.inGame;

import static org.junit.Assert.assertEquals;

import android.content.res.AssetFileDescriptor;

import com.elrinix.Engine;
import com.jalreto.game.lib.geom.MPolygon;
import com.jalreto.game.slice.AppDriver;
import com.jalreto.game.slice.SndsTest;
import com.jalreto.game.slice.uiNode.progression.Progression;
import com.jalreto.game.slice.uiNode.progression.ProgressionPack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A swipe across the board that starts over metal (pack 1 level 10) is refused with the hit sound. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", shadows = SndsTest.RecordingPool.class)
public class CutTest {
	@Test
	public void swipeAcrossMetalIsRefused() throws Exception {
		AppDriver d = AppDriver.start();
		// Progress as after 9 levels: level 10, which has one metal edge, is open.
		ProgressionPack.load(0).lvlLocked[9] = false;
		Progression.load().nbrLvl[0] = 9;
		ChallengeWinTest.openLevel(d, 9);
		GameNode g = ((GameScene) Engine.getScene()).game;
		PolyWrapperBoard b = g.principaux[0];
		MPolygon m = b.metal.getFirst();
		// From beyond the metal, through it and on across the whole board.
		float dx = b.p.baryX() - m.baryX(), dy = b.p.baryY() - m.baryY(), len = (float) Math.hypot(dx, dy);
		float[] s = ChallengeWinTest.clip(b.p, m.baryX(), m.baryY(), dx / len, dy / len);
		float area = b.p.getArea();
		long hit;
		try (AssetFileDescriptor afd = Engine.getPack().openFd(15)) {
			hit = afd.getStartOffset();
		}
		java.lang.reflect.Field f = SndsTest.RecordingPool.class.getDeclaredField("played");
		f.setAccessible(true);
		java.util.List<?> played = (java.util.List<?>) f.get(null);
		played.clear();
		d.swipe(s[0], s[1], s[2], s[3]);
		d.waitFor(() -> played.contains(hit), 2000);
		d.idle(300);
		assertEquals(0, g.nCut);
		assertEquals(1, g.principaux.length);
		assertEquals(area, g.principaux[0].p.getArea(), 0.01f);
		assertEquals(0, g.lost);
	}
}
