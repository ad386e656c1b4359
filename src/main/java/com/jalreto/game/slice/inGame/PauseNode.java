/*
 * Pause overlay that draws a centred box, a shared title text and two buttons, quit and resume.
 * The constructor lays everything out once from the virtual screen size. transition(p) computes a
 * horizontal offset dec that slides the buttons, and onRenderProc applies the same offset to the
 * box and title so all parts move together. Showing the node brings up centred ads and onHide
 * removes them.
 */
package com.jalreto.game.slice.inGame;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.Text;
import com.jalreto.game.lib.transition.TransitionNode;
import com.jalreto.game.slice.App;
import com.jalreto.game.slice.Layers;
import com.jalreto.game.slice.R;
import com.jalreto.game.slice.Snds;
import com.jalreto.game.slice.TxtBtn;
import com.jalreto.game.slice.inGame.styles.TitleText;

public class PauseNode extends TransitionNode {
	int width, height;
	Layer box;
	float boxX, boxY;
	float dec;
	float ypauseTxt;
	GameScene g;
	/**
	 * Static, so it is created and styled only by the first PauseNode built; later instances reuse
	 * the same Text.
	 */
	static Text pauseTxt;
	TxtBtn quit, resume;

	@Override
	public void onShow() {
		super.onShow();
	
	}

	@Override
	public void show() {
		super.show();
		App.showCenterAds();
	}

	@Override
	public void onHide() {
		super.onHide();
		App.hideAds();
	}

	public PauseNode(GameScene g) {
		super("Pause");
		this.g = g;
		width = Engine.getVirtualWidth();
		height = Engine.getVirtualHeight();
		// Scale applied to both button backgrounds at the end of the constructor and also used in
		// their vertical placement.
		float s=0.5f;

		box = Layers.getBoxBg();
		if (pauseTxt == null) {
			pauseTxt = Text.createFromRes(R.string.pause);
			pauseTxt.setStyle(new TitleText());
		}

		boxX = (width - box.getWidth()) / 2;
		boxY = (height - box.getHeight()) / 2;
		// With a virtual height of 800 and a box 400 high, boxY is 200 and the title is drawn at y
		// 400.
		ypauseTxt = 2 * boxY;

		quit = (new TxtBtn(Engine.getResString(R.string.res_quit)) {
			public void onTouchUp(int tx, int ty) {
				super.onTouchUp(tx, ty);
				PauseNode.this.g.quit();
				// Hiding here also removes the ads through onHide.
				PauseNode.this.onHide();
				Snds.sndBtn();
			};

			protected Layer getBgBtnOn() {
				return Layers.getBtnOn2();
			};

			protected Layer getBgBtnOff() {
				return Layers.getBtnOff2();
			};
		});
		
		// Quit sits 2.2 scaled button heights above the box bottom and resume 1.2, so resume lies
		// one scaled quit height below quit.
		quit.setY(boxY + box.getHeight() - quit.getHeight()*s * 2.2f);
		addChild(quit);

		resume = (new TxtBtn(Engine.getResString(R.string.resume)) {
			public void onTouchUp(int tx, int ty) {
				super.onTouchUp(tx, ty);
				PauseNode.this.g.resume();
				Snds.sndBtn();
			};

			protected Layer getBgBtnOn() {
				return Layers.getBtnOn2();
			};

			protected Layer getBgBtnOff() {
				return Layers.getBtnOff2();
			};
		});
		resume.setY(boxY + box.getHeight() - quit.getHeight()*s * 1.2f);
		addChild(resume);

		resume.setBgScaleX(s);
		resume.setBgScaleY(s);
		quit.setBgScaleX(s);
		quit.setBgScaleY(s);
	}

	@Override
	public void transition(float p) {
		// p=0 gives dec=-width (fully off to the left), p=0.5 gives -0.75*width, and p=1 gives 0,
		// so the content eases into place.
		dec = -width * (1 - (p * p));
		resume.setX((width - resume.getWidth()) / 2f + dec);
		quit.setX((width - quit.getWidth()) / 2f + dec);
	}

	@Override
	public void onRenderProc() {
		box.drawXY((int) (boxX + dec), (int) boxY);
		pauseTxt.drawXY((int) ((width - pauseTxt.getWidth()) / 2f + dec),
				(int) ypauseTxt);
	}

	@Override
	public void onActionProc() {
		super.onActionProc();

	}

}
