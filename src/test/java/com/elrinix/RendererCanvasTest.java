/*
 * Each test draws through a freshly built and cleared RendererCanvas on a 480x800 virtual screen
 * with the main pack, then reads the finished Bitmap pixel by pixel; places nothing was drawn on
 * stay BLACK, so colour checks tell drawn areas from empty ones.
 */
package com.elrinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileNotFoundException;
import java.util.HashSet;
import java.util.Set;

/** Frames drawn through RendererCanvas with the app's own pack layers, text measure, the pack table. */
@RunWith(RobolectricTestRunner.class)
public class RendererCanvasTest {
	private static final int BLACK = 0xff000000;
	private static final int METAL = 0xff9e9e9e; // tex_metal.png, pack entry 21
	private static final int BOARD = 0xffefe6d0; // tex_board.png, pack entry 23
	private RendererCanvas r;

	@Before
	public void setUp() {
		Engine.virtualWidth = 480;
		Engine.virtualHeight = 800;
		Engine.pack = new Pack("main");
		Engine.renderer = r = new RendererCanvas();
		r.onInitialize();
		r.onClear();
	}

	/**
	 * onBlast is called before getFrame so the checks see the finished frame.
	 */
	private Bitmap frame() {
		r.onBlast();
		return r.getFrame();
	}

	@Test
	public void layersLandWhereTheTransformPutsThem() {
		Layer metal = Layer.createUniqueFromK(21);
		r.save();
		r.translate(200, 100);
		r.rotate((float) Math.PI / 2);
		metal.drawXY(0, 0); // turned a quarter clockwise about (200, 100): x 136..200, y 100..164
		r.restore();
		metal.drawXY(300, 600);
		Bitmap f = frame();
		// The turned copy spans x 136..200, so (168,132) is its middle and (232,132) lies 32
		// pixels right of it; the plain copy drawn after restore spans x 300..364, y 600..664.
		assertEquals(METAL, f.getPixel(168, 132));
		assertEquals(BLACK, f.getPixel(232, 132));
		assertEquals(METAL, f.getPixel(332, 632));
		assertEquals(BLACK, f.getPixel(240, 400));
	}

	@Test
	public void trianglesAndPolygonsFillWithTheTexture() {
		// This is a static flag: it is set back to false at the end so later tests draw without
		// antialiasing.
		Engine.rendererAntialiasing = true;
		Layer board = Layer.createUniqueFromK(23);
		// Two triangles sharing a diagonal make one square, with no seam along the diagonal.
		board.drawTris(20, 300, 120, 300, 120, 400, 0, 0);
		board.drawTris(20, 300, 120, 400, 20, 400, 0, 0);
		Polygon l = new Polygon(); // an L: its notch stays clear
		l.addPoint(200, 300);
		l.addPoint(400, 300);
		l.addPoint(400, 350);
		l.addPoint(250, 350);
		l.addPoint(250, 500);
		l.addPoint(200, 500);
		r.drawTexturedPolygon(board, l);
		Bitmap f = frame();
		// Pixels on the shared diagonal, y = x + 280 from (22,302) to (117,397), must all be board
		// colour.
		for (int i = 22; i < 118; i++) {
			assertEquals("diagonal at " + i, BOARD, f.getPixel(i, 280 + i));
		}
		// (150,350) lies between the square and the L; (350,450) sits in the L's notch.
		assertEquals(BLACK, f.getPixel(150, 350));
		assertEquals(BOARD, f.getPixel(380, 320));
		assertEquals(BOARD, f.getPixel(225, 480));
		assertEquals(BLACK, f.getPixel(350, 450));
		Engine.rendererAntialiasing = false;
	}

	@Test
	public void textIsMeasuredAtItsStyleSizeAndDrawnInsideItsBox() {
		TextStyle small = new TextStyle();
		small.setSize(20);
		TextStyle big = new TextStyle();
		big.setSize(40);
		big.setColor(Color.WHITE);
		Text t = Text.create("Play");
		t.setStyle(small);
		float w20 = t.getWidth(), h20 = t.getHeight();
		t.setStyle(big);
		// Doubling the size must grow both measures by more than 1.8 times.
		assertTrue(t.getWidth() > 1.8f * w20 && t.getHeight() > 1.8f * h20);
		t.drawXY(100, 200); // top-left
		Bitmap f = frame();
		int inside = 0;
		for (int y = 0; y < 800; y++) {
			for (int x = 0; x < 480; x++) {
				if (f.getPixel(x, y) != BLACK) {
					assertTrue(x + "," + y, x >= 100 && x <= 100 + t.getWidth() && y >= 200 && y <= 200 + t.getHeight());
					inside++;
				}
			}
		}
		assertTrue(inside > 100);
	}

	@Test
	public void thePackGivesEachIndexItsOwnEntry() throws Exception {
		Set<String> paths = new HashSet<>();
		// HashSet.add returns false on a repeat, so every index other than 34 and 35 needs a path
		// that no other index has.
		for (int i = 1; i <= 67; i++) {
			if (i != 34 && i != 35) {
				String p = Engine.getPack().getPath(i);
				assertTrue("entry " + i, p != null && paths.add(p));
			}
		}
		assertEquals("main/bg.png", Engine.getPack().getPath(1));
		assertNull(Engine.getPack().getPath(34));
		try {
			Engine.getPack().open(34);
			fail();
		} catch (FileNotFoundException expected) {
		}
		Layer bg = LayerManager.get(1);
		assertEquals(800, bg.getHeight());
		assertEquals(48, LayerManager.get(2).getWidth());
		// LayerManager.get returns the same Layer for an index each time, while createUniqueFromK
		// builds a new one.
		assertSame(bg, LayerManager.get(1));
		assertNotSame(bg, Layer.createUniqueFromK(1));
	}
}
