/*
 * Text style for list items, built on two renders: t1 is a dark grey stroke at a scaled width of
 * 2.5, and t2 is a gradient fill. It uses the shared typeface at the level-name size.
 */
package com.jalreto.game.slice.inGame.styles;

import com.elrinix.Engine;
import com.jalreto.game.lib.Style.GradiantStyler;
import com.jalreto.game.lib.Style.StrokeStyler;
import com.jalreto.game.lib.Style.TwoRenderTextStyle;
import com.jalreto.game.slice.Fonts;

public class ListItemTxt extends
		TwoRenderTextStyle<StrokeStyler, GradiantStyler> {
	
	public ListItemTxt() {
		// The parent gets nulls, and the inherited t1 and t2 are assigned directly afterwards.
		// This is because they need Engine scaling, which cannot be computed inside the super
		// call.
		super(null, null);

		t1 = new StrokeStyler(Engine.scalef(2.5f));

		t2 = new GradiantStyler(0xff7777aa, 0xffffffff);

		t1.setColor(0xff444444);
		
		super.setTypeface(Fonts.getTypeFace());
		super.setSize(Fonts.sizeLevelName());

	}

}
