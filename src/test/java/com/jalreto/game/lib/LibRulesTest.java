package com.jalreto.game.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.elrinix.Layer;
import com.jalreto.game.lib.transition.TransitionNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.time.Duration;

/** The lib's rules, on its classes alone (no app started). */
@RunWith(RobolectricTestRunner.class)
public class LibRulesTest {
	static class Node extends TransitionNode {
		float p = -1;
		int hidden;

		Node() {
			super("n");
		}

		@Override
		public void transition(float p) {
			this.p = p;
		}

		@Override
		public void onHide() {
			hidden++;
		}

		void after(long ms) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
			onAction();
		}
	}

	@Test
	public void showInThenHideEndsInOnHideDisabled() {
		Node n = new Node();
		n.hideNow();
		n.showIn(100);
		n.after(50);
		assertFalse(n.isVisible());
		assertTrue(n.inTransition());
		n.after(60);
		assertTrue(n.isVisible() && n.isEnabled());
		n.after(200);
		assertTrue(n.p > 0 && n.p < 1);
		n.after(300);
		assertEquals(1, n.p, 0);
		assertFalse(n.inTransition());
		n.hide();
		n.after(200);
		assertTrue(n.p > 0 && n.p < 1 && n.isEnabled() && n.hidden == 0);
		n.after(300);
		assertEquals(0, n.p, 0);
		assertEquals(1, n.hidden);
		assertFalse(n.isEnabled() || n.isVisible() || n.inTransition());
	}

	static class Row extends EControl {
		Row() {
			setHeight(60);
		}

		@Override
		protected void onTouchUp(int x, int y) {
		}
	}

	@Test
	public void listScrollStopsAtEndsAndTouchStoppingFlingIsTaken() {
		Row[] rows = new Row[10];
		for (int i = 0; i < rows.length; i++)
			rows[i] = new Row();
		List<Row> l = new List<Row>(rows, 0, 100, 300, 200);
		l.scrollTo(20);
		// the last row's bottom at the window's bottom
		assertEquals(140, rows[9].getY(), 0);
		// row 6 (screen y 60 to 120) reaches above the window: the part outside is not hit
		assertFalse(rows[6].hit(10, 80));
		assertTrue(rows[6].hit(10, 110));
		// a long drag down stops at the top; a row still gets a tap on a still list
		assertFalse(l.onProcessTouchDown(10, 150));
		l.onProcessTouchMove(10, 950);
		l.onProcessTouchUp(10, 950);
		assertEquals(0, rows[0].getY(), 0);
		// a fast drag up flings on after the release
		l.onProcessTouchDown(10, 290);
		for (int y = 260; y >= 140; y -= 30) {
			l.onProcessTouchMove(10, y);
			l.onActionProc();
		}
		assertFalse(l.onProcessTouchUp(10, 140));
		float y0 = rows[0].getY();
		l.onActionProc();
		assertTrue(rows[0].getY() < y0);
		// a touch that stops the fling is the list's, rows don't see it
		assertTrue(l.onProcessTouchDown(10, 150));
		assertTrue(l.onProcessTouchUp(10, 150));
		l.onActionProc();
		assertFalse(l.onProcessTouchDown(10, 150));
	}

	static Layer box;

	@Test
	public void checkBoxFlipsOnTapBeforeOnTouchUp() throws Exception {
		Constructor<Layer> c = Layer.class.getDeclaredConstructor(Bitmap.class);
		c.setAccessible(true);
		// static: the CheckBox constructor asks for the layers before a subclass's fields are set
		box = c.newInstance(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
		final Boolean[] seen = new Boolean[1];
		CheckBox b = new CheckBox() {
			protected Layer getOn() {
				return box;
			}

			protected Layer getOff() {
				return box;
			}

			@Override
			protected void onTouchUp(int x, int y) {
				seen[0] = active;
			}
		};
		assertTrue(b.onProcessTouchDown(5, 5));
		b.onProcessTouchUp(5, 5);
		assertEquals(true, seen[0]);
		// a press released outside changes nothing
		seen[0] = null;
		b.onProcessTouchDown(5, 5);
		b.onProcessTouchUp(100, 5);
		assertNull(seen[0]);
		assertTrue(b.active);
	}

	@Test
	public void streamRoundTripWithNullArrays() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		MyOutputStream out = new MyOutputStream(bytes);
		out.writeIntArray(new int[] { 3, -1 });
		out.writeIntArray(null);
		out.writeLongArray(new long[] { 1L << 40 });
		out.writeBoolArray(null);
		out.writeBoolArray(new boolean[] { true, false });
		out.writeFloatArray(null);
		out.writeFloatArrayArray(new float[][] { { 1.5f }, null });
		out.writeFloatArrayArray(null);
		// read before close, as DataFile and the progression classes do
		MyInputStream in = new MyInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		assertArrayEquals(new int[] { 3, -1 }, in.readIntArray());
		assertNull(in.readIntArray());
		assertArrayEquals(new long[] { 1L << 40 }, in.readLongArray());
		assertNull(in.readBoolArray());
		assertArrayEquals(new boolean[] { true, false }, in.readBoolArray());
		assertNull(in.readFloatArray());
		float[][] ff = in.readFloatArrayArray();
		assertArrayEquals(new float[] { 1.5f }, ff[0], 0);
		assertNull(ff[1]);
		assertNull(in.readFloatArrayArray());
		assertEquals(-1, in.read());
	}
}
