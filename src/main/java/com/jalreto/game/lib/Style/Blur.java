/*
 * Applies the base style, then sets on the paint one blur mask filter, built once from the radius.
 * It reports the radius as both margins.
 */
package com.jalreto.game.lib.Style;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;

import com.elrinix.TextStyle;

/**
 * Text blurred by a radius, in one colour (a soft shadow).
 */
public class Blur extends TextStyle {
	float radius;
	BlurMaskFilter filter;

	public Blur(float radius, int color) {
		this.radius = radius;
		this.color = color;
		filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
	}

	@Override
	public void apply(Paint p) {
		super.apply(p);
		p.setMaskFilter(filter);
	}

	@Override
	public float getMarginX() {
		return radius;
	}

	@Override
	public float getMarginY() {
		return radius;
	}
}
