/*
 * The end-of-game screen: a broken-sprite background, a shared title scaled to fit the width,
 * rate, arcade and share buttons stacked up from the bottom, and fireworks launched once a second.
 * The rate button hands the market opening to the scene's call(), the arcade button replaces the
 * scene with a new GameScene in arcade mode, and share goes to the activity. onActionProc() times
 * the fireworks, while onRender() draws the background before the children and the title.
 */
package com.jalreto.game.slice.inGame;

import android.os.SystemClock;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.jalreto.game.lib.BrokenSprite;
import com.jalreto.game.lib.Button2bg;
import com.jalreto.game.lib.geom.Geom;
import com.jalreto.game.lib.transition.TransitionNode;
import com.jalreto.game.slice.CutActivity;
import com.jalreto.game.slice.Fonts;
import com.jalreto.game.slice.Layers;
import com.jalreto.game.slice.R;
import com.jalreto.game.slice.Snds;
import com.jalreto.game.slice.TxtBtn;
import com.jalreto.game.slice.artifice.FeuArtifice;
import com.jalreto.game.slice.inGame.styles.ShadowedTextGoodJob;

import java.util.Random;

public class EndGame extends TransitionNode {
		Random r = new Random();
		/**
		 * The title is static, built by the first EndGame and reattached by every later one; each
		 * EndGame builds its own text buttons.
		 */
		static ShadowedTextGoodJob endGameText;
		BrokenSprite bg;
		/**
		 * Milliseconds between two fireworks.
		 */
		long time = 1000;
		GameScene home;
		
	public EndGame(GameScene home) {
		super("EndGame");
		this.home = home;
		bg = new BrokenSprite(Layers.getEndPack(), 1f, 2f);
		if (endGameText == null) {
			endGameText = new ShadowedTextGoodJob(R.string.endGame);
			endGameText.setTypeface(Fonts.getTypeFace());
			endGameText.setSize(Fonts.goodJobSize());
			endGameText.style.t2.t2.setColors(0xff00AA44, 0xff44FF77);
		}	
		
		

		if (rateS == null) {
			rateS = new TxtBtn(Engine.getResString(R.string.rate)) {	
				@Override
				public void onTouchUp(int tx, int ty) {
					super.onTouchUp(tx, ty);
					// OPEN MARKET
					
					EndGame.this.home.call(0, new Runnable() {
						public void run() {
							((CutActivity)Engine.getActivity()).openMarket("EndGame");
							Snds.sndBtn();
						}
					});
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
			rateS.setBtnPlay();
		}
		addChild(rateS);
		
		if (arcadeS == null) {
			arcadeS = new TxtBtn(Engine.getResString(R.string.arcade)) {	
				@Override
				public void onTouchUp(int tx, int ty) {
					super.onTouchUp(tx, ty);
					Snds.sndBtn();
					// The new scene reuses the current scene's home and is switched to arcade mode
					// before it becomes active.
					GameScene gs = new GameScene(EndGame.this.home.home);
					gs.game.setArcade();
					Engine.setScene(gs);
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
			arcadeS.setBtnPlay();
		}
		addChild(arcadeS);
		
		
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
			public void onTouchUp(int tx, int ty) {
				super.onTouchUp(tx, ty);
				((CutActivity)Engine.getActivity()).share("EndGame");
				Snds.sndBtn();
			}
		};
		addChild(share);
		// Share sits flush with the bottom, centred. Rate leaves one share height free below it,
		// and arcade sits right on top of rate: with height 800, share 60 and rate 80, share is at
		// 740, rate at 600 and arcade ends at 600.
		share.setY(Engine.getVirtualHeight() - share.getHeight());
		share.setX((Engine.getVirtualWidth() - share.getWidth()) / 2f);
		
		
		
		rateS.setY(Engine.getVirtualHeight() - share.getHeight() * 2 - rateS.getHeight());
		rateS.setX((Engine.getVirtualWidth() - rateS.getWidth()) / 2f);
		arcadeS.setY(Engine.getVirtualHeight() - share.getHeight() * 2 - arcadeS.getHeight() - rateS.getHeight());
		arcadeS.setX((Engine.getVirtualWidth() - arcadeS.getWidth()) / 2f);
	}
	
	public void artifice() {
		// Each firework leaves a random x on the bottom edge, aims at a random x on the top edge
		// and is one of three kinds picked by nextInt(3).
		float startX = r.nextFloat() * Engine.getVirtualWidth();
		float destX = r.nextFloat() * Engine.getVirtualWidth();
		
		float destY = 0f;
		
		float angular = Geom.angular(startX, Engine.getVirtualHeight(), destX, destY);
		float dist = 10f;
		// cos and sin of the angle give a velocity of length 10 along the launch line.
		float vx = (float)(dist * Math.cos(angular));
		float vy = (float)(dist * Math.sin(angular));
		FeuArtifice temp = new FeuArtifice(r.nextInt(3), startX, Engine.getVirtualHeight(), vx, vy, 0.3f);
		addChild(temp);
	}
	
	TxtBtn arcadeS;
	TxtBtn rateS;
	Button2bg share;
	/**
	 * Time of the last launch; starting at 0 lets the first action frame fire at once.
	 */
	long t;
	
	@Override
	public void transition(float delta) {
		
	}
	
	@Override
	public void onActionProc() {
		if (SystemClock.elapsedRealtime() - t > time) {
			t = SystemClock.elapsedRealtime();
			artifice();
		}
	}
	
	@Override
	public void onRender() {
		// The background is drawn first and only while visible, so buttons, fireworks and title
		// land on top of it.
		if (isVisible()) {
			bg.onRender();
		}
		super.onRender();
	}
	
	@Override
	public void onRenderProc() {
		int x = Engine.getVirtualWidth();
		int y = Engine.scalei(10);
		// A title wider than 90% of the screen is scaled down around the centre, e.g. 600 wide on
		// 480 gives a factor of 0.72 both ways.
		if (endGameText.getWidth() > 0.9f * x) {
			Engine.getRenderer().save();
			Engine.getRenderer().translate(x / 2, y);
			Engine.getRenderer().scale(0.9f * x / endGameText.getWidth(), 0.9f * x / endGameText.getWidth());
			endGameText.drawXY((int)(-endGameText.getWidth() / 2f), 0);
			Engine.getRenderer().restore();
		} else {
			endGameText.drawXY((int)((x - endGameText.getWidth()) / 2f), y);
		}
	}
}
