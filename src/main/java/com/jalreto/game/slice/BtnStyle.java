package com.jalreto.game.slice;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.elrinix.Engine;
import com.elrinix.TextStyle;

/**
 * Label style of a TxtBtn: white text with a dark outline. One per button, since TxtBtn shrinks it.
 */
public class BtnStyle extends TextStyle {
	private final float stroke = Engine.scalef(3);

	public BtnStyle() {
		size = Engine.scalef(40);
		color = 0xffffffff;
		typeface = Fonts.getTypeFace();
	}

	@Override
	public void draw(Canvas c, String s, float x, float y, Paint p) {
		apply(p);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(stroke);
		p.setColor(0xff303030);
		c.drawText(s, x + stroke / 2, y, p);
		apply(p);
		c.drawText(s, x + stroke / 2, y, p);
	}

	@Override
	public float getMarginX() {
		return stroke;
	}

	@Override
	public float getMarginY() {
		return stroke / 2;
	}
}
