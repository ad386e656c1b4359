package com.jalreto.game.slice.inGame.styles;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.elrinix.Engine;
import com.elrinix.Text;
import com.elrinix.ui.Control;
import com.jalreto.game.slice.AppDriver;
import com.jalreto.game.slice.R;
import com.jalreto.game.slice.inGame.ChallengeWinTest;
import com.jalreto.game.slice.uiNode.HomeScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The pack list's title ("Challenge", just above the list) shows its dark blurred shadow, its
 * light outline and its fill from orange at the top to yellow at the bottom.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class TitleTextTest {
	@Test
	public void titleShowsShadowStrokeAndGradient() throws Exception {
		AppDriver d = AppDriver.start();
		HomeScene h = ChallengeWinTest.openPackList(d);
		Bitmap shot = d.shot("title");
		Text title = Text.createFromRes(R.string.challenge);
		title.setStyle(new TitleText());
		int bottom = (int) ((Control) h.selector.pack[0].getParent()).getY() - Engine.scalei(5);
		int top = bottom - (int) title.getHeight(), mid = (top + bottom) / 2;
		int bg = shot.getPixel(2, mid), shadow = 0, stroke = 0, n[] = new int[800], g[] = new int[800];
		for (int y = top; y < bottom; y++) {
			for (int x = 0; x < 480; x++) {
				int c = shot.getPixel(x, y), r = Color.red(c), gr = Color.green(c), b = Color.blue(c);
				if (r + gr + b < Color.red(bg) + Color.green(bg) + Color.blue(bg) - 60)
					shadow++;
				if (y < mid && r > 220 && gr > 190 && b > 80)
					stroke++;
				if (r > 220 && b < 80) {
					n[y]++;
					g[y] += gr;
				}
			}
		}
		// the fill's green, on its first and last rows of some width
		int y0 = top, y1 = bottom;
		while (y0 < y1 && n[y0] < 10)
			y0++;
		while (y1 > y0 && n[y1] < 10)
			y1--;
		assertTrue(shadow > 100);
		assertTrue(stroke > 30);
		assertTrue(y1 > y0 && g[y0] / n[y0] + 25 < g[y1] / n[y1]);
	}
}
