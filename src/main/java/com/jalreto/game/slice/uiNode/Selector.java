/*
 * Shows the challenge pack picker: a title above a scrolling List with one PackPresentation per
 * Progression.nPack. The presentations are built once, but the List is rebuilt on every show from
 * the saved progression. During the transition the list rises from the bottom of its area, the
 * title follows the list top, and the home decor fades through factorDecor(1 - t).
 */
package com.jalreto.game.slice.uiNode;

import com.elrinix.Engine;
import com.elrinix.Text;
import com.elrinix.TextStyle;
import com.jalreto.game.lib.List;
import com.jalreto.game.lib.transition.TransitionNode;
import com.jalreto.game.slice.App;
import com.jalreto.game.slice.R;
import com.jalreto.game.slice.inGame.styles.TitleText;
import com.jalreto.game.slice.lerps;
import com.jalreto.game.slice.uiNode.progression.Progression;

public class Selector extends TransitionNode {
	public PackPresentation[] pack;
	HomeScene homeScene;
	Text title;
	int w = Engine.scalei(310), x0 = (Engine.getVirtualWidth() - w) / 2, y0, h;
	int titleY;

	public Selector(HomeScene homeScene) {
		super("pack selector");
		this.homeScene = homeScene;
		title = Text.createFromRes(R.string.challenge);
		TextStyle p = new TitleText();
		title.setStyle(p);
		// The list top is below the logo, leaving room for the title plus a 5-unit margin.
		y0 = (int) (homeScene.logoY + homeScene.logo.getHeight() + title.getHeight()) + Engine.scalei(5);
		// The list fills the rest of the screen, less 50 dp converted to buffer coordinates.
		h = (int) (Engine.getVirtualHeight() - y0 - Engine.Screen2BufferY(Engine.dpi(50)));
		pack = new PackPresentation[Progression.nPack];

		for (int i = 0; i < Progression.nPack; i++)
			pack[i] = new PackPresentation(i, homeScene);

	}

	List<PackPresentation> l;

	@Override
	public void onRenderProc() {
		title.drawXY((int) (Engine.getVirtualWidth() - title.getWidth()) / 2, titleY);
	}

	@Override
	public void transition(float t) {
		homeScene.factorDecor(1 - t);
		float tt = lerps.lerpAnimSelector(t);
		// At tt = 1 the title ends just above the list top, which is just below the logo.
		titleY = (int) (y0 * tt - title.getHeight() - Engine.scalei(5));
		if (l != null) {
			// At tt = 0 the list top is at y0 + h, the bottom of its area. scrollAjust is then
			// called to account for the new top.
			l.y0 = y0 + h * (1 - tt);
			l.scrollAjust();
		}
	}

	@Override
	public void show() {
		super.show();
		// The old list is removed first so that only one list is ever a child.
		if (l != null)
			removeChild(l);
		l = new List<PackPresentation>(pack, x0, y0, w, h);
		Progression p = Progression.load();
		// scroll to the last unlocked pack
		for (int i = 0; i < p.packLocked.length; i++) {
			if (p.packLocked[i]) {
				l.scrollTo(i - 1);
				break;
			}
		}
		addChild(l);
		App.showBannerAds();
	}

	@Override
	public void onHide() {
		// The list exists only after a show, so banner ads are hidden only if a show has run.
		if (l != null) {
			App.hideBannerAds();
		}
		super.onHide();
	}

}
