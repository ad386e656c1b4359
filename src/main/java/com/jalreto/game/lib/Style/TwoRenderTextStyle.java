package com.jalreto.game.lib.Style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.elrinix.TextStyle;

/**
 * Draws a string twice: t1 first (behind, e.g. a shadow), then t2 over it. Either may be null.
 * Measuring uses t2; size and typeface go to both.
 */
public class TwoRenderTextStyle<T extends TextStyle, M extends TextStyle> extends TextStyle {
	public T t1;
	public M t2;

	public TwoRenderTextStyle(T t1, M t2) {
		this.t1 = t1;
		this.t2 = t2;
	}

	@Override
	public void setSize(float s) {
		super.setSize(s);
		if (t1 != null)
			t1.setSize(s);
		if (t2 != null)
			t2.setSize(s);
	}

	@Override
	public float getSize() {
		return t2 != null ? t2.getSize() : super.getSize();
	}

	@Override
	public void setTypeface(Typeface tf) {
		super.setTypeface(tf);
		if (t1 != null)
			t1.setTypeface(tf);
		if (t2 != null)
			t2.setTypeface(tf);
	}

	@Override
	public void apply(Paint p) {
		if (t2 != null)
			t2.apply(p);
		else if (t1 != null)
			t1.apply(p);
		else
			super.apply(p);
	}

	@Override
	public void draw(Canvas c, String s, float x, float y, Paint p) {
		if (t1 != null)
			t1.draw(c, s, x, y, p);
		if (t2 != null)
			t2.draw(c, s, x, y, p);
	}

	@Override
	public float getMarginX() {
		return Math.max(t1 != null ? t1.getMarginX() : 0, t2 != null ? t2.getMarginX() : 0);
	}

	@Override
	public float getMarginY() {
		return Math.max(t1 != null ? t1.getMarginY() : 0, t2 != null ? t2.getMarginY() : 0);
	}
}
