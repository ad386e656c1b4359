/*
 * Provides two lazily created, shared in-game text styles, one for the score and one for the level
 * name. On devices where GameApplication.sdkVersion() is 4 or less, each is a pair of plain
 * strokes. Otherwise it is an instance of this class: a blurred shadow in t1 and, in t2, a thin
 * black stroke over a green-to-white gradient.
 */
package com.jalreto.game.slice.inGame.styles;

import com.elrinix.Engine;
import com.elrinix.TextStyle;
import com.jalreto.game.lib.GameApplication;
import com.jalreto.game.lib.Style.Blur;
import com.jalreto.game.lib.Style.DecStyle;
import com.jalreto.game.lib.Style.GradiantStyler;
import com.jalreto.game.lib.Style.StrokeStyler;
import com.jalreto.game.lib.Style.TwoRenderTextStyle;
import com.jalreto.game.slice.Fonts;

public class ShadowedTextScoreInGame
		extends
		TwoRenderTextStyle<DecStyle<Blur>, TwoRenderTextStyle<StrokeStyler, GradiantStyler>> {

	/**
	 * Each of these is null until its getter runs for the first time, and after that it is reused.
	 * Nothing here synchronizes the creation.
	 */
	static TextStyle instanceScore, instanceLvlName;

	/**
	 * The constructor is private, so instances exist only through getScore and getLvlName.
	 */
	private ShadowedTextScoreInGame(float size) {
		super(null, null);
		t1 = mkShadow();
		t2 = mkFront();

		super.setTypeface(Fonts.getTypeFace());
		super.setSize(size);
	}

	public DecStyle<Blur> mkShadow() {
		// Unlike the other shadow styles, the blur radius here is scaled by Engine, just as the
		// offsets are.
		Blur blur = new Blur(Engine.scalef(2f), 0xff000000);
		return new DecStyle<Blur>(Engine.scalef(2.5f), Engine.scalef(2.5f),
				blur);

	}

	public TwoRenderTextStyle<StrokeStyler, GradiantStyler> mkFront() {

		StrokeStyler s = new StrokeStyler(Engine.scalef(1f));
		s.setColor(0xff000000);
		GradiantStyler g = new GradiantStyler(0xff77aa77, 0xffffffff);
		return new TwoRenderTextStyle<StrokeStyler, GradiantStyler>(s, g);

	}

	public static TextStyle getScore() {
		// The size is read on every call but used only when the instance is first built. A later
		// change to Fonts.sizeScore does not reach the cached style.
		float size = Fonts.sizeScore();
		if (instanceScore == null) {
			// Plain stroked style on old SDK versions
			if (GameApplication.sdkVersion() <= 4) {
				StrokeStyler s = new StrokeStyler(Engine.scalef(1f));
				s.setColor(0xff000000);
				// The second stroke has a scaled width of 0 and carries the green colour. The
				// black 1-width stroke is the outline.
				StrokeStyler st = new StrokeStyler(Engine.scalef(0f));
				st.setColor(0xff77aa77);
				instanceScore = new TwoRenderTextStyle<StrokeStyler, StrokeStyler>(
						s, st);

				instanceScore.setSize(size);
				instanceScore.setTypeface(Fonts.getTypeFace());
			} else {
				instanceScore = new ShadowedTextScoreInGame(size);

			}
		}
		return instanceScore;
	}

	public static TextStyle getLvlName() {

		float size = Fonts.sizeLevelName();
		// This style is cached separately from the score style, so each can have its own size even
		// though both are built the same way.
		if (instanceLvlName == null) {
			if (GameApplication.sdkVersion() <= 4) {
				StrokeStyler s = new StrokeStyler(Engine.scalef(1f));
				s.setColor(0xff000000);

				StrokeStyler st = new StrokeStyler(Engine.scalef(0f));
				st.setColor(0xff77aa77);
				instanceLvlName = new TwoRenderTextStyle<StrokeStyler, StrokeStyler>(
						s, st);

				instanceLvlName.setSize(size);
				instanceLvlName.setTypeface(Fonts.getTypeFace());
			} else {
				instanceLvlName = new ShadowedTextScoreInGame(size);

			}
		}
		return instanceLvlName;
	}

}
