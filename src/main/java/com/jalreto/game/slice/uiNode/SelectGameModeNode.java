/*
 * Lets the player choose a game mode from a title and two buttons, each wrapped in a ScaleNode at
 * 0.8. Challenge calls HomeScene.gotoChooseLvl straight away. Arcade hides this node and sets
 * arcadeBool, and onHide then starts the game through gotoInGame. The transition also drives the
 * home logo's factor and brings the two buttons in from opposite sides. The title is scaled down
 * in onRenderProc when it is wider than the screen.
 */
package com.jalreto.game.slice.uiNode;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.Text;
import com.jalreto.game.lib.ScaleNode;
import com.jalreto.game.lib.transition.TransitionNode;
import com.jalreto.game.slice.App;
import com.jalreto.game.slice.Layers;
import com.jalreto.game.slice.R;
import com.jalreto.game.slice.Snds;
import com.jalreto.game.slice.TxtBtn;
import com.jalreto.game.slice.inGame.styles.TitleText;

public class SelectGameModeNode extends TransitionNode {
	static Text title;
	TxtBtn challengeS, arcadeS;
	ScaleNode<TxtBtn> challenge, arcade;
	HomeScene h;
	int titleY = Engine.scalei(5);
	public SelectGameModeNode(HomeScene h) {
		super("SelectGamesModes");
		float s = 0.8f;
		if (title == null) {
			title = Text.createFromRes(R.string.GameMode);
			title.setStyle(new TitleText());
		}
		this.h = h;
		// Each node builds its own buttons, so their handlers use this node and its HomeScene. The
		// node wraps them in its own ScaleNode at 0.8.
		if (challengeS == null) {
			challengeS = new TxtBtn(Engine.getResString(R.string.challenge)) {
				@Override
				public void onTouchUp(int tx, int ty) {
					super.onTouchUp(tx, ty);
					SelectGameModeNode.this.h.gotoChooseLvl();
					Snds.sndBtn();
				}

				@Override
				protected Layer getBgBtnOn() {
					return Layers.getBtnOn2();
				}

				@Override
				protected Layer getBgBtnOff() {
					return Layers.getBtnOff2();
				}

			};
		}
		challenge = new ScaleNode<TxtBtn>(challengeS, s);
		addChild(challenge);
		if (arcadeS == null) {
			arcadeS = new TxtBtn(Engine.getResString(R.string.arcade)) {
				@Override
				public void onTouchUp(int tx, int ty) {
					super.onTouchUp(tx, ty);
					// Only hides the node here; the game is started later, in onHide.
					SelectGameModeNode.this.hide();
					SelectGameModeNode.this.arcadeBool = true;
					Snds.sndBtn();
				}

				@Override
				protected Layer getBgBtnOn() {
					return Layers.getBtnOn2();
				}

				@Override
				protected Layer getBgBtnOff() {
					return Layers.getBtnOff2();
				}

			};
		}

		arcade = new ScaleNode<TxtBtn>(arcadeS, s);
		addChild(arcade);
	}

	// set when arcade is chosen; the game starts once this node is hidden
	boolean arcadeBool;

	@Override
	public void transition(float t) {
		h.logo.factor = t;
		int w = Engine.getVirtualWidth();
		// posY is the bottom limit for the buttons: 250 dp above the screen bottom, later
		// converted to buffer coordinates.
		int posY = (int) (Engine.getScreenHeight() - Engine.dpi(250));
		// The space above posY that is left after the title, the margin and both buttons.
		float freeH = Engine.Screen2BufferY(posY) - challenge.getHeight() - arcade.getHeight() - title.getHeight() - titleY;
		// Splitting freeH into thirds gives equal gaps between the title and challenge, between
		// challenge and arcade, and below arcade before posY.
		challenge.setY(freeH / 3 + title.getHeight() + titleY);
		arcade.setY(2 * freeH / 3 + challenge.getHeight() + title.getHeight() + titleY);
		// At t = 0, challenge is one screen width to the right of center and arcade one width to
		// the left. Both meet in the center at t = 1.
		challenge.setX((w - challenge.getWidth()) / 2 - (w * (t - 1)));
		arcade.setX((w - arcade.getWidth()) / 2 + (w * (t - 1)));
	}

	@Override
	public void onRenderProc() {
		int w = Engine.getVirtualWidth();

		// A title wider than the screen is scaled by w / width around x = w / 2. For example, a
		// 400-wide title on a 320-wide screen is drawn at 0.8. It is drawn at minus half its width
		// so that it stays centered.
		if (title.getWidth() > w) {
			Engine.getRenderer().save();
			Engine.getRenderer().translate(w / 2, titleY);
			Engine.getRenderer().scale(w / title.getWidth(), w / title.getWidth());
			title.drawXY(-(int) title.getWidth() / 2, 0);
			Engine.getRenderer().restore();
		} else
			title.drawXY((int) (w - title.getWidth()) / 2, titleY);
	}

	@Override
	public void show() {
		super.show();
		App.showBottomAds();
	}

	@Override
	public void onHide() {
		super.onHide();
		App.hideAds();
		// The flag is cleared before gotoInGame, so a later hide without an arcade tap does not
		// start the game again.
		if (arcadeBool) {
			arcadeBool = false;
			h.gotoInGame();
		}
	}

}
