/*
 * Shows the settings panel: checkboxes for sound effects and anti-aliasing with labels drawn in
 * onRenderProc, and an about button. About hands a Runnable to HomeScene.call that opens the about
 * screen. Tapping a checkbox passes its active state to the engine or App and sets its angle to a
 * full turn. onActionProc then shrinks the angle by 5% each frame. The transition drops the rows
 * from the top while spinning them, and brings about in from the lower left.
 */
package com.jalreto.game.slice.uiNode;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.Text;
import com.jalreto.game.lib.CheckBox;
import com.jalreto.game.lib.transition.TransitionNode;
import com.jalreto.game.slice.App;
import com.jalreto.game.slice.CutActivity;
import com.jalreto.game.slice.Layers;
import com.jalreto.game.slice.R;
import com.jalreto.game.slice.Snds;
import com.jalreto.game.slice.TxtBtn;
import com.jalreto.game.slice.inGame.styles.SettingsTxt;

public class Settings extends TransitionNode {
	HomeScene h;
	int width, height;
	TxtBtn about;
	CheckBox sons, aliasing;
	Text sonTxt, aliasingTxt;
	int marginRight, marginLeft;
	float y0, dy;

	float fontSize = 48f;

	float sonTxtX, sonTxtY;
	float aliasingTxtX, aliasingTxtY;

	public Settings(HomeScene h) {
		super("Settings");

		this.h = h;
		width = Engine.getVirtualWidth();
		height = Engine.getVirtualHeight();
		marginRight = width / 10;
		marginLeft = width / 10;

		if (about == null) {
			about = new TxtBtn(String.format(Engine.getResString(R.string.about_title), Engine.getResString(R.string.app_name))) {
				@Override
				public void onTouchUp(int tx, int ty) {
					super.onTouchUp(tx, ty);
					Settings.this.h.call(0, new Runnable() {
						@Override
						public void run() {
							((CutActivity) Engine.getActivity()).showAbout();
							Snds.sndBtn();
						}
					});
				}
			};
			about.setBtn1();
		}

		y0 = h.logo.getHeight() + h.logoY;
		// dy is the vertical step between rows, taken from the space below the logo minus 1.5
		// about-heights. For example, height 800, y0 200 and about height 60 give (800 - 200 - 90)
		// / 3 = 170.
		dy = (height - y0 - about.getHeight() * 1.5f) / 3;
		if (sons == null) {
			sons = new CheckBox() {
				@Override
				protected Layer getOn() {
					return Layers.getCheckBoxOn();
				}

				@Override
				protected Layer getOff() {
					return Layers.getCheckBoxOff();
				}

				@Override
				public void onTouchUp(int tx, int ty) {
					// full turn, damped back to zero in onActionProc
					sons.setAngle(6.2831855f);
					Snds.sndBtn();
					// The box's current active state is passed to the engine as the SFX switch.
					Engine.setSFXEnabled(active);
				}
			};
			sons.setX(width - marginRight - sons.getWidth());
			sons.setY(y0);
		}

		if (aliasing == null) {
			aliasing = new CheckBox() {
				@Override
				protected Layer getOn() {
					return Layers.getCheckBoxOn();
				}

				@Override
				protected Layer getOff() {
					return Layers.getCheckBoxOff();
				}

				@Override
				public void onTouchUp(int tx, int ty) {
					aliasing.setAngle(6.2831855f);
					Snds.sndBtn();
					App.setAntiAliasing(active);
				}
			};
			aliasing.setX(width - marginRight - sons.getWidth());
			aliasing.setY(y0 + dy);
		}

		if (sonTxt == null) {
			sonTxt = Text.createFromRes(R.string.sound, fontSize);
			// The box starts checked when SFX is already enabled, so it matches the engine's
			// current setting.
			if (Engine.isSFXEnabled())
				sons.active();
			sonTxt.setStyle(new SettingsTxt());
		}
		sonTxtX = marginLeft;
		sonTxtY = y0 + sons.getHeight() / 2;

		// A centered pivot makes the spin turn the box about its middle.
		sons.setPivotX(sons.getWidth() / 2);
		sons.setPivotY(sons.getHeight() / 2);
		sons.setBevelX(0);
		sons.setBevelY(0);

		if (aliasingTxt == null) {
			aliasingTxt = Text.createFromRes(R.string.aliasing, fontSize);
			// The box starts checked when anti-aliasing is already on.
			if (App.getAntiAliasing())
				aliasing.active();
			aliasingTxt.setStyle(new SettingsTxt());
		}
		aliasingTxtX = marginLeft;
		aliasingTxtY = y0 + dy + aliasing.getHeight() / 2;

		aliasing.setPivotX(aliasing.getWidth() / 2);
		aliasing.setPivotY(aliasing.getHeight() / 2);
		aliasing.setBevelX(0);
		aliasing.setBevelY(0);

		addChild(sons);
		addChild(aliasing);
		addChild(about);
	}

	@Override
	public void transition(float t) {
		// The rows spin from one full turn at t = 0 to none at t = 1.
		float a = (1 - t) * 6.2831855f;
		// Scaling y by t makes the rows and labels start at y = 0 and drop into place.
		sons.setY(t * y0);
		sons.setAngle(a);
		sonTxtY = t * (y0 + sons.getHeight() / 2);
		aliasing.setY(t * (y0 + dy));
		aliasing.setAngle(a);
		aliasingTxtY = t * (y0 + dy + sons.getHeight() / 2);

		about.setX((Engine.getVirtualWidth() - about.getWidth()) / 2 - (1 - t) * Engine.getVirtualWidth());
		// At t = 0 about sits at the screen bottom, below view. At t = 1 its top is 1.5 of its
		// heights above the bottom.
		about.setY(Engine.getVirtualHeight() - (about.getHeight() * 1.5f * t));
		about.setAngle(-6.2831855f * (1 - t));
	}

	@Override
	public void onRenderProc() {
		// The stored y is the row's vertical middle, so half the label height is subtracted to
		// center the label on its box.
		sonTxt.drawXY((int) sonTxtX, (int) (sonTxtY - sonTxt.getHeight() / 2));
		aliasingTxt.drawXY((int) aliasingTxtX, (int) (aliasingTxtY - aliasingTxt.getHeight() / 2));
	}

	@Override
	public void onActionProc() {
		super.onActionProc();
		// Each frame keeps 95% of the angle, so after 20 frames about 36% of a full turn remains.
		sons.setAngle(sons.getAngle() * 0.95f);
		aliasing.setAngle(aliasing.getAngle() * 0.95f);
	}
}
