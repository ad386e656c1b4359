/*
 * Draws the text with a new shader on each call, spanning the font's ascent to its descent around
 * baseline y.
 */
package com.jalreto.game.lib.Style;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.elrinix.TextStyle;

/**
 * Text filled with a vertical gradient from color1 (top of the glyphs) to color2 (bottom).
 */
public class GradiantStyler extends TextStyle {
	int color1, color2;

	public GradiantStyler(int color1, int color2) {
		setColors(color1, color2);
	}

	public void setColors(int color1, int color2) {
		this.color1 = color1;
		this.color2 = color2;
	}

	@Override
	public void draw(Canvas c, String s, float x, float y, Paint p) {
		apply(p);
		Paint.FontMetrics fm = p.getFontMetrics();
		// The ascent is negative, so y 50, ascent -20 and descent 5 span 30 to 55. CLAMP keeps the
		// end colours beyond that span, and the shader stays on the paint afterwards.
		p.setShader(new LinearGradient(0, y + fm.ascent, 0, y + fm.descent, color1, color2,
				Shader.TileMode.CLAMP));
		c.drawText(s, x, y, p);
	}
}
