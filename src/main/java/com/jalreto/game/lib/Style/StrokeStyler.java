package com.jalreto.game.lib.Style;

import android.graphics.Paint;

import com.elrinix.TextStyle;

/**
 * Filled text with an outline of the given width, both in the style's colour.
 */
public class StrokeStyler extends TextStyle {
	float strokeWidth;

	public StrokeStyler(float strokeWidth) {
		this.strokeWidth = strokeWidth;
	}

	@Override
	public void apply(Paint p) {
		super.apply(p);
		p.setStyle(Paint.Style.FILL_AND_STROKE);
		p.setStrokeWidth(strokeWidth);
		p.setStrokeJoin(Paint.Join.ROUND);
	}

	@Override
	public float getMarginX() {
		return strokeWidth;
	}

	@Override
	public float getMarginY() {
		return strokeWidth;
	}
}
