package com.jalreto.game.lib;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.ui.Control;

/**
 * A two-state box drawn with its "on" or "off" layer. A tap flips {@code active} before
 * onTouchUp runs; while pressed, the image shifts by the bevel.
 */
public abstract class CheckBox extends Control {
	protected boolean active;
	float bevelX = Engine.scalef(2), bevelY = Engine.scalef(2);
	final Layer on, off;

	public CheckBox() {
		on = getOn();
		off = getOff();
		width = off.getWidth();
		height = off.getHeight();
	}

	protected abstract Layer getOn();

	protected abstract Layer getOff();

	/** Checks the box. */
	public void active() {
		active = true;
	}

	public void setBevelX(float b) {
		bevelX = b;
	}

	public void setBevelY(float b) {
		bevelY = b;
	}

	@Override
	public boolean onProcessTouchUp(int tx, int ty) {
		if (pressed && hitTest(tx, ty))
			active = !active;
		return super.onProcessTouchUp(tx, ty);
	}

	@Override
	public void onRenderProc() {
		float d = pressed ? 1 : 0;
		(active ? on : off).drawXYWH((int) (bevelX * d), (int) (bevelY * d), (int) width, (int) height);
	}
}
