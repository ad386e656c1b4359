/*
 * Text style for settings labels, built the same way as the other shadow-plus-front styles: a
 * scaled, blurred black shadow in t1, and in t2 a stroke and gradient pair. Here the stroke colour
 * equals the gradient's start colour. The size comes from Fonts.settingsSize.
 */
package com.jalreto.game.slice.inGame.styles;

import com.elrinix.Engine;
import com.jalreto.game.lib.Style.Blur;
import com.jalreto.game.lib.Style.DecStyle;
import com.jalreto.game.lib.Style.GradiantStyler;
import com.jalreto.game.lib.Style.StrokeStyler;
import com.jalreto.game.lib.Style.TwoRenderTextStyle;
import com.jalreto.game.slice.Fonts;

public class SettingsTxt
		extends
		TwoRenderTextStyle<DecStyle<Blur>, TwoRenderTextStyle<StrokeStyler, GradiantStyler>> {

	public SettingsTxt() {
		super(null, null);
		t1 = mkShadow();
		t2 = mkFront();
		super.setSize(Fonts.settingsSize());
		super.setTypeface(Fonts.getTypeFace());
	}

	public DecStyle<Blur> mkShadow() {
		return new DecStyle<Blur>(Engine.scalef(2.5f), Engine.scalef(2.5f),
				new Blur(3f, 0xff000000));
	}

	public TwoRenderTextStyle<StrokeStyler, GradiantStyler> mkFront() {

		GradiantStyler g = new GradiantStyler(0xff7777aa, 0xffffffff);
		StrokeStyler s = new StrokeStyler(Engine.scalef(2.5f));
		// The stroke shares the gradient's first colour, so the outline blends into the start of
		// the fill.
		s.setColor(0xff7777aa);

		TwoRenderTextStyle<StrokeStyler, GradiantStyler> group = new TwoRenderTextStyle<StrokeStyler, GradiantStyler>(
				s, g);
		return group;
	}

}
