package com.jalreto.game.lib;

import com.elrinix.Engine;
import com.elrinix.ui.Control;

/**
 * A control that handles its touches itself (e.g. a row of a {@link List}), with a hit test on
 * its on-screen rectangle.
 */
public class EControl extends Control {
	/** The list showing this row, set by List. */
	List<?> list;

	/** Whether the virtual point is on this control, and inside its list's window if any. */
	public boolean hit(int x, int y) {
		return hitTest(x, y) && (list == null || list.inWindow(x, y));
	}

	/** Puts the controls on one row at y, with equal gaps across the screen width. */
	public static void align(float y, Control[] row) {
		float sum = 0;
		for (Control c : row)
			sum += c.getWidth();
		float gap = (Engine.getVirtualWidth() - sum) / (row.length + 1);
		float x = gap;
		for (Control c : row) {
			c.setX(x);
			c.setY(y);
			x += c.getWidth() + gap;
		}
	}
}
