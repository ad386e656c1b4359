/*
 * Wraps another style. apply and draw go to the inner style, with draw shifted by (dx, dy). Size
 * and typeface are set on both this style and the inner one, and the size is read back from the
 * inner one.
 */
package com.jalreto.game.lib.Style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.elrinix.TextStyle;

/**
 * Another style drawn shifted by (dx, dy), e.g. a drop shadow.
 */
public class DecStyle<T extends TextStyle> extends TextStyle {
	float dx, dy;
	T inner;

	public DecStyle(float dx, float dy, T inner) {
		this.dx = dx;
		this.dy = dy;
		this.inner = inner;
	}

	@Override
	public void setSize(float s) {
		super.setSize(s);
		inner.setSize(s);
	}

	@Override
	public float getSize() {
		return inner.getSize();
	}

	@Override
	public void setTypeface(Typeface tf) {
		super.setTypeface(tf);
		inner.setTypeface(tf);
	}

	@Override
	public void apply(Paint p) {
		inner.apply(p);
	}

	@Override
	public void draw(Canvas c, String s, float x, float y, Paint p) {
		inner.draw(c, s, x + dx, y + dy, p);
	}

	@Override
	public float getMarginX() {
		// Only a positive offset adds to the margin; e.g. with an inner margin of 2, dx -3 gives 2
		// and dx 3 gives 5.
		return inner.getMarginX() + Math.max(dx, 0);
	}

	@Override
	public float getMarginY() {
		return inner.getMarginY() + Math.max(dy, 0);
	}
}
