/*
 * Shows the level picker for one pack: a numbered title above a List of 100 LvlPresentation
 * entries. The list is built once in the constructor and scrolled to the pack's saved level count.
 * During the transition the home decor fades, the title follows the list top, and the entries
 * slide in from alternating sides. Banner ads show while the node is shown.
 */
package com.jalreto.game.slice.uiNode;

import com.elrinix.Engine;
import com.elrinix.TextStyle;
import com.jalreto.game.lib.List;
import com.jalreto.game.lib.textSharing.FactoryText;
import com.jalreto.game.lib.textSharing.TextContent;
import com.jalreto.game.lib.transition.TransitionNode;
import com.jalreto.game.slice.App;
import com.jalreto.game.slice.R;
import com.jalreto.game.slice.inGame.styles.TitleText;
import com.jalreto.game.slice.lerps;
import com.jalreto.game.slice.uiNode.progression.Progression;

public class SelectorLvl extends TransitionNode {
	int num;
	public LvlPresentation[] lvls;
	HomeScene homeScene;
	TextContent title;
	/**
	 * The factory is static, so every level picker shares one title style.
	 */
	static FactoryText factory;
	static {
		TextStyle p = new TitleText();
		factory = new FactoryText(p);
	}
	int titleY;

	public SelectorLvl(int pack, HomeScene h) {
		super("lvl selector");
		homeScene = h;
		// The pack index is 0-based, so pack 0 is titled with 1.
		title = factory.makeFormat(Engine.getResString(R.string.packtitle), (pack + 1) + "");
		num = pack;
		int w = Engine.scalei(310);
		int x0 = (Engine.getVirtualWidth() - w) / 2;
		int y0 = (int) (h.logoY + h.logo.getHeight() + title.getHeight()) + Engine.scalei(5);
		int listH = (int) (Engine.getVirtualHeight() - y0 - Engine.Screen2BufferY(Engine.dpi(50)));
		lvls = new LvlPresentation[100];

		for (int i = 0; i < 100; i++)
			lvls[i] = new LvlPresentation(pack, i, h);

		l = new List<LvlPresentation>(lvls, x0, y0, w, listH);
		// Progression is loaded when the node is built, so the starting scroll reflects the saved
		// state at that moment.
		l.scrollTo(Progression.load().nbrLvl[pack]);
		addChild(l);
	}

	List<LvlPresentation> l;

	@Override
	public void onRenderProc() {
		title.drawXY((int) (Engine.getVirtualWidth() - title.getWidth()) / 2, titleY);
	}

	@Override
	public void transition(float t) {
		homeScene.factorDecor(1 - t);
		float tt = lerps.lerpAnimSelector(t);
		titleY = (int) (l.y0 * tt - title.getHeight() - Engine.scalei(5));
		float dec = 0;
		// even entries slide in from the right, odd ones from the left
		for (int i = 0; i < l.lst.length; i++) {
			LvlPresentation n = l.lst[i];
			// dec shrinks from one screen width to zero. For example, at tt = 0.5 even entries are
			// at +w/2 and odd entries at -w/2. At tt = 1 every entry is at x = 0.
			dec = (1 - tt) * Engine.getVirtualWidth();
			if ((i) % 2 != 0)
				dec = -dec;
			n.setX(dec);
		}

	}

	@Override
	public void show() {
		super.show();
		App.showBannerAds();
	}

	@Override
	public void onHide() {
		App.hideBannerAds();
		super.onHide();
	}

}
