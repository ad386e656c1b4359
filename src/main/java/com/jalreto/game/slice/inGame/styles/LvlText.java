/*
 * Text style for level labels made of two stacked renders. t1 is a black blurred shadow, offset by
 * a scaled 2.5 on both axes. t2 is a nested style made of a golden stroke and an orange-to-pale
 * gradient. The constructor gives the parent nulls and then fills t1 and t2 from mkShadow and
 * mkFront.
 */
package com.jalreto.game.slice.inGame.styles;

import com.elrinix.Engine;
import com.jalreto.game.lib.Style.Blur;
import com.jalreto.game.lib.Style.DecStyle;
import com.jalreto.game.lib.Style.GradiantStyler;
import com.jalreto.game.lib.Style.StrokeStyler;
import com.jalreto.game.lib.Style.TwoRenderTextStyle;
import com.jalreto.game.slice.Fonts;

public class LvlText
		extends
		TwoRenderTextStyle<DecStyle<Blur>, TwoRenderTextStyle<StrokeStyler, GradiantStyler>> {

	public LvlText() {
		super(null, null);
		t1 = mkShadow();
		t2 = mkFront();
		super.setSize(Fonts.lvlSize());
		super.setTypeface(Fonts.getTypeFace());
	}

	public DecStyle<Blur> mkShadow() {
		return new DecStyle<Blur>(Engine.scalef(2.5f), Engine.scalef(2.5f),
				new Blur(3f, 0xff000000));
	}

	public TwoRenderTextStyle<StrokeStyler, GradiantStyler> mkFront() {

		GradiantStyler g = new GradiantStyler(0xffed9a17, 0xfff8e6fa);
		StrokeStyler s = new StrokeStyler(Engine.scalef(2.5f));
		s.setColor(0xfff8d963);

		TwoRenderTextStyle<StrokeStyler, GradiantStyler> group = new TwoRenderTextStyle<StrokeStyler, GradiantStyler>(
				s, g);
		return group;
	}

}
