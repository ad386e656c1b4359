/*
 * Builds the home menu: two large text buttons stacked between the logo and a bottom row of four
 * icon buttons, plus the slide-and-spin animation that brings them in. The constructor creates the
 * buttons with their touch handlers. It then works out the layout from the settings icon size, the
 * virtual screen size and the owning HomeScene's logo position, which must already be set.
 * transition() applies the stored positions with an offset and a rotation driven by factor. The
 * handlers either route back into HomeScene (game-mode selection, settings) or go out to Android
 * (more-games activity, share, Facebook page).
 */
package com.jalreto.game.slice.uiNode;

import android.content.Context;
import android.content.Intent;

import com.elrinix.AdManager;
import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.ui.Control;
import com.jalreto.game.lib.AppOfDayButton;
import com.jalreto.game.lib.Button2bg;
import com.jalreto.game.lib.GameApplication;
import com.jalreto.game.lib.transition.TransitionNode;
import com.jalreto.game.slice.CutActivity;
import com.jalreto.game.slice.Layers;
import com.jalreto.game.slice.R;
import com.jalreto.game.slice.Snds;
import com.jalreto.game.slice.TxtBtn;
import com.jalreto.mmusia.activities.MMUSIAMoreGamesActivity;

public class HomeNode extends TransitionNode {
	HomeScene homeScene;
	Button2bg facebook;
	Button2bg settingsBtn;
	Button2bg share;
	/**
	 * Width of one bottom-row icon, taken from the settings layer and shared by the layout and
	 * transition().
	 */
	float btnW;
	/**
	 * Top edge of the bottom icon row, computed in the constructor.
	 */
	float yBtn;
	Control appOfDay;
	/**
	 * Resting positions for the two text buttons; transition() offsets from these.
	 */
	float playX;
	float moreGamesX;
	float playY;
	float moreGamesY;
	/**
	 * Gap between bottom-row icons and at both screen edges, reused by transition().
	 */
	float margin;
	TxtBtn play;
	TxtBtn moreGames;

	public HomeNode(HomeScene _homeScene) {
		super("home");
		homeScene = _homeScene;
		// Each HomeNode builds its own play and moreGames, so their handlers use this node's
		// homeScene.
		if (play == null) {
			play = new TxtBtn(Engine.getResString(R.string.play)) {
				@Override
				public void onTouchUp(int x, int y) {
					super.onTouchUp(x, y);
					// Conf is loaded on first use, before leaving for game-mode selection;
					// gotoChooseGameMode hides this node and shows the mode menu.
					homeScene.load();
					homeScene.gotoChooseGameMode();
					Snds.sndBtn();
				}

				@Override
				public Layer getBgBtnOn() {
					return Layers.getBtnPlayOn();
				}

				@Override
				public Layer getBgBtnOff() {
					return Layers.getBtnPlayOff();
				}
			};
			play.setBtnPlay();
		}
		if (moreGames == null) {
			moreGames = new TxtBtn(Engine.getResString(R.string.more_games)) {
				@Override
				public void onTouchUp(int x, int y) {
					super.onTouchUp(x, y);
					// Launches the more-games activity with an explicit Intent from the engine's
					// current activity, then requests an interstitial ad.
					Context _c = Engine.getActivity();
					Intent _i = new Intent(_c, MMUSIAMoreGamesActivity.class);
					_c.startActivity(_i);
					AdManager.showInterstitialAd(0);
					Snds.sndBtn();
				}
			};
			moreGames.setBtn1();
		}

		play.setX(playX);
		moreGames.setX(moreGamesX);
		play.setY(playY);
		moreGames.setY(moreGamesY);

		facebook = new Button2bg() {
			@Override
			protected Layer getBgBtnOn() {
				return Layers.getFacebookOn();
			}

			@Override
			protected Layer getBgBtnOff() {
				return Layers.getFacebookOff();
			}

			@Override
			public void onTouchUp(int x, int y) {
				super.onTouchUp(x, y);
				GameApplication.showFacebookPage("Home");
				Snds.sndBtn();
			}
		};

		share = new Button2bg() {
			@Override
			protected Layer getBgBtnOn() {
				return Layers.getShareOn();
			}

			@Override
			protected Layer getBgBtnOff() {
				return Layers.getShareOff();
			}

			@Override
			public void onTouchUp(int x, int y) {
				// After the base handling, the engine's activity is cast to CutActivity for
				// sharing, so this node needs that activity type; any other throws
				// ClassCastException.
				super.onTouchUp(x, y);
				((CutActivity) Engine.getActivity()).share("Home");
				Snds.sndBtn();
			}
		};

		settingsBtn = new Button2bg() {
			@Override
			protected Layer getBgBtnOn() {
				return Layers.getSettingsOn();
			}

			@Override
			protected Layer getBgBtnOff() {
				return Layers.getSettingsOff();
			}

			@Override
			public void onTouchUp(int x, int y) {
				super.onTouchUp(x, y);
				goSettings();
				Snds.sndBtn();
			}
		};
		
		// gestion des layout
		int nBtn = 4;
		// All four bottom icons are sized to the settings layer's width and height.
		btnW = Layers.getSettingsOn().getWidth();
		int h = Layers.getSettingsOn().getHeight();
		// The row top sits 1.2 icon heights above the bottom, leaving a gap of 0.2h; e.g. height
		// 800 and h 100 give yBtn 680.
		yBtn = Engine.getVirtualHeight() - h * 1.2f;
		appOfDay = new Control();
		appOfDay.setBackground(Layers.getAppOfDay());
		float factor = 0.50f;
		// The inner button is half the frame in each dimension.
		Control appOfDayBtn = new AppOfDayButton(0, 0, btnW * factor,
				h * factor);
		appOfDay.addChild(appOfDayBtn);
		// The pivot is set to half the icon size, the frame's centre, for the spin in
		// transition().
		appOfDay.setPivotX(btnW / 2);
		appOfDay.setPivotY(h / 2);
		// center the inner button in the app-of-day frame
		appOfDayBtn.setX(btnW * (1.0f - factor) / 2.0f);
		appOfDayBtn.setY(h * (1.0f - factor) / 2.0f);

		// layout gauche/droite
		float endBtnPMGY = yBtn;
		// The text buttons share the band from the logo's bottom to the icon row; heightPMG is
		// what is left after both button heights.
		float startBtnPMGY = homeScene.logoY + homeScene.logo.getHeight();// on
																			// considere
																			// que
																			// le
																			// logo
																			// est
																			// toujours
																			// la
		float heightPMG = endBtnPMGY - startBtnPMGY
				- play.getHeight() - moreGames.getHeight();
		// Both text buttons are centred horizontally.
		playX = (Engine.getVirtualWidth() - play.getWidth()) / 2.0f;
		moreGamesX = (Engine.getVirtualWidth() - moreGames.getWidth()) / 2.0f;
		
		// The free space is split into three equal gaps: above play, between the buttons, and
		// below moreGames. E.g. band 200..680 with both heights 80: heightPMG 320, playY about
		// 306.7, moreGamesY about 493.3, whose bottom at 573.3 leaves the last 106.7 gap.
		playY = (heightPMG / 3.0f) + startBtnPMGY;
		moreGamesY = (heightPMG * 2.0f / 3.0f) + startBtnPMGY
				+ play.getHeight();

		facebook.setY(yBtn);
		settingsBtn.setY(yBtn);
		share.setY(yBtn);
		appOfDay.setY(yBtn);
		facebook.setWidth(btnW);
		settingsBtn.setWidth(btnW);
		share.setWidth(btnW);
		facebook.setHeight(h);
		settingsBtn.setHeight(h);
		share.setHeight(h);

		// Four icons and five equal gaps fill the width; e.g. width 480 and btnW 80 give margin 32
		// and x = 32, 144, 256, 368, ending at 448 with 32 to spare. nBtn must match the number of
		// icons placed below.
		margin = (Engine.getVirtualWidth() - btnW * nBtn) / 5;
		appOfDay.setX(margin);
		facebook.setX((margin * 2) + btnW);
		share.setX((margin * 3) + (btnW * 2));
		settingsBtn.setX((margin * 4) + (btnW * 3));
		
		addChild(facebook);
		addChild(settingsBtn);
		addChild(share);
		addChild(appOfDay);

		addChild(play);
		addChild(moreGames);

		// moreGames pivots at (width, height), its bottom-right corner, unlike appOfDay's centred
		// pivot.
		moreGames.setPivotX(moreGames.getWidth());
		moreGames.setPivotY(moreGames.getHeight());
	}

	/**
	 * Hides this node and shows the settings node using the duration held by that node's own
	 * transition.
	 */
	protected void goSettings() {
		hide();
		homeScene.settingsNode.showIn(homeScene.settingsNode.t.thistimeAnim);
	}

	@Override
	public void transition(float factor) {
		// btns
		play.setX(playX - (Engine.getVirtualWidth() * (1f - factor)));
		play.setY(playY);
		moreGames.setX(moreGamesX + (Engine.getVirtualWidth() * (1f - factor)));
		moreGames.setY(moreGamesY);

		float width2 = Engine.getVirtualWidth() * (1f - factor);
		appOfDay.setX(margin + width2);
		facebook.setX((margin * 2) + btnW + width2);
		share.setX((margin * 3) + (btnW * 2) + width2);
		settingsBtn.setX((margin * 4) + (btnW * 3) + width2);
		// 2π radians: the icons turn up to one full turn, play half a turn, and moreGames half a
		// turn the other way. E.g. at factor 0.5 the offset is half the width, the icons are at π,
		// play at π/2 and moreGames at -π/2.
		float maxa = 6.2831855f;
		float maxa2 = -maxa / 2.0f;
		share.setAngle((1.0f - factor) * maxa);
		facebook.setAngle((1.0f - factor) * maxa);
		settingsBtn.setAngle((1.0f - factor) * maxa);
		appOfDay.setAngle((1.0f - factor) * maxa);
		play.setAngle((1.0f - factor) * maxa / 2);
		moreGames.setAngle((1.0f - factor) * maxa2);
	}

}
