package com.jalreto.game.lib;

import com.elrinix.Layer;
import com.elrinix.ui.Control;

/**
 * A button drawn with one of two backgrounds: "on" while pressed, "off" otherwise. It takes the
 * size of its background (times the background scale); onTouchUp is the click.
 */
public abstract class Button2bg extends Control {
	protected Layer backgroundOn;
	protected Layer backgroundOff;
	float bgScaleX = 1, bgScaleY = 1;
	float bgMarginTop;

	public Button2bg() {
		backgroundOn = getBgBtnOn();
		backgroundOff = getBgBtnOff();
		width = backgroundOff.getWidth();
		height = backgroundOff.getHeight();
	}

	protected abstract Layer getBgBtnOn();

	protected abstract Layer getBgBtnOff();

	/** Vertical offset of the background from the top of the button. */
	public void setBgMarginTop(float m) {
		bgMarginTop = m;
	}

	public void setBgScaleX(float s) {
		bgScaleX = s;
		width = backgroundOff.getWidth() * s;
	}

	public void setBgScaleY(float s) {
		bgScaleY = s;
		height = backgroundOff.getHeight() * s;
	}

	@Override
	public void onRenderProc() {
		(pressed ? backgroundOn : backgroundOff).drawXYWH(0, (int) bgMarginTop, (int) width, (int) height);
		renderChildren();
	}

	/** Draws what goes over the background (e.g. a label); child nodes are drawn after it. */
	public void renderChildren() {
	}
}
