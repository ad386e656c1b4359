package com.elrinix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Control hit-testing in its drawn frame, and a press holding the touches that follow. */
public class ControlTest {
	private final StringBuilder log = new StringBuilder();

	private Control box(float x, float y, float w, float h) {
		Control c = new Control() {
			@Override
			protected void onTouchMove(int tx, int ty) {
				log.append("move ");
			}

			@Override
			protected void onTouchUp(int tx, int ty) {
				log.append("up ");
			}
		};
		c.setX(x);
		c.setY(y);
		c.setWidth(w);
		c.setHeight(h);
		return c;
	}

	private static boolean hit(Control c, int x, int y) {
		boolean r = c.onProcessTouchDown(x, y);
		c.onProcessTouchUp(x, y);
		return r;
	}

	@Test
	public void hitTestFollowsMoveScaleAndTurn() {
		Control c = box(100, 50, 80, 40);
		assertTrue(hit(c, 110, 60));
		assertTrue(hit(c, 179, 89));
		assertFalse(hit(c, 99, 60));
		assertFalse(hit(c, 181, 60));

		c.setScaleX(2);
		c.setScaleY(2);
		assertTrue(hit(c, 250, 120));
		assertFalse(hit(c, 262, 60));

		// A quarter turn clockwise on screen (Canvas rotate) about the top-left corner.
		c.setScaleX(1);
		c.setScaleY(1);
		c.setAngle((float) (Math.PI / 2));
		assertTrue(hit(c, 80, 90));
		assertFalse(hit(c, 140, 70));

		// The same turn about the centre (140, 70): the box spans x 120..160, y 30..110.
		c.setPivotX(40);
		c.setPivotY(20);
		assertTrue(hit(c, 125, 105));
		assertFalse(hit(c, 110, 60));

		// A child is hit in its parent's frame: parent at (100, 0) scaled by 2.
		Control parent = box(100, 0, 0, 0);
		parent.setScaleX(2);
		parent.setScaleY(2);
		Control child = box(10, 10, 10, 10);
		parent.addChild(child);
		assertTrue(hit(child, 130, 30));
		assertFalse(hit(child, 115, 15));
	}

	@Test
	public void pressHoldsMovesAndUpFiresOnlyInside() {
		Control c = box(0, 0, 100, 100);
		assertFalse("up without a press", c.onProcessTouchUp(50, 50));
		assertTrue(c.onProcessTouchDown(50, 50));
		assertTrue("moves outside stay with the pressed control", c.onProcessTouchMove(300, 300));
		assertTrue(c.onProcessTouchUp(300, 300));
		assertEquals("move ", log.toString());
		assertTrue(c.onProcessTouchDown(10, 10));
		assertTrue(c.onProcessTouchUp(20, 20));
		assertEquals("move up ", log.toString());
		assertFalse(c.onProcessTouchMove(20, 20));
	}
}
