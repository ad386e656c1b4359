/*
 * Text style for titles, made of two renders: a scaled, blurred black shadow in t1, and in t2 a
 * golden stroke over an orange-to-yellow gradient. It is set up at Fonts.titleSize with the shared
 * typeface.
 */
package com.jalreto.game.slice.inGame.styles;

import com.elrinix.Engine;
import com.jalreto.game.lib.Style.Blur;
import com.jalreto.game.lib.Style.DecStyle;
import com.jalreto.game.lib.Style.GradiantStyler;
import com.jalreto.game.lib.Style.StrokeStyler;
import com.jalreto.game.lib.Style.TwoRenderTextStyle;
import com.jalreto.game.slice.Fonts;

public class TitleText
		extends
		TwoRenderTextStyle<DecStyle<Blur>, TwoRenderTextStyle<StrokeStyler, GradiantStyler>> {

	public TitleText() {
		super(null, null);
		t1 = mkShadow();
		t2 = mkFront();
		super.setSize(Fonts.titleSize());
		super.setTypeface(Fonts.getTypeFace());
	}

	public DecStyle<Blur> mkShadow() {
		return new DecStyle<Blur>(Engine.scalef(2.5f), Engine.scalef(2.5f),
				new Blur(3f, 0xff000000));
	}

	public TwoRenderTextStyle<StrokeStyler, GradiantStyler> mkFront() {

		// This gradient ends on yellow, whereas LvlText's near-identical front ends on a pinkish
		// white.
		GradiantStyler g = new GradiantStyler(0xffed9a17, 0xfff8e64a);
		StrokeStyler s = new StrokeStyler(Engine.scalef(2.5f));
		s.setColor(0xfff8d963);

		TwoRenderTextStyle<StrokeStyler, GradiantStyler> group = new TwoRenderTextStyle<StrokeStyler, GradiantStyler>(
				s, g);
		return group;
	}

}
