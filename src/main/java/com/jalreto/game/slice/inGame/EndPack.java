/*
 * A pack-completed overlay that slides in from the left while its broken-sprite background factor
 * falls to zero. It carries a shared title, its own rate button above a bottom row of share and
 * next buttons, and fires a fixed kind of firework every 1750 ms. Next hides the overlay, plays
 * the click and retries the game, and hiding the overlay turns game.game back on.
 */
package com.jalreto.game.slice.inGame;

import android.os.SystemClock;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.ui.Control;
import com.jalreto.game.lib.BrokenSprite;
import com.jalreto.game.lib.Button2bg;
import com.jalreto.game.lib.EControl;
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

public class EndPack extends TransitionNode {
	Random r = new Random();
	static ShadowedTextGoodJob endPackText;
	GameScene game;
	BrokenSprite bg;
	/**
	 * Milliseconds between fireworks, 1750.
	 */
	long time = 3500 / 2;
	
	public EndPack(GameScene home) {
		super("EndPack");
		game = home;
		bg = new BrokenSprite(Layers.getEndPack(), 1f, 2f);
		// The title is static, built once and reattached by every EndPack; each EndPack builds
		// its own rate button. Both are separate from EndGame's.
		if (endPackText == null) {
			endPackText = new ShadowedTextGoodJob(R.string.endPack);
			endPackText.setTypeface(Fonts.getTypeFace());
			endPackText.setSize(Fonts.endPackSize());
			endPackText.style.t2.t2.setColors(0xff00AA44, 0xff44FF77);
		}	
		
		if (rateS == null) {
			rateS = new TxtBtn(Engine.getResString(R.string.rate)) {	
				@Override
				public void onTouchUp(int tx, int ty) {
					super.onTouchUp(tx, ty);
					// OPEN MARKET
					
					EndPack.this.game.call(0, new Runnable() {
						public void run() {
							((CutActivity)Engine.getActivity()).openMarket("EndPack");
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
				((CutActivity)Engine.getActivity()).share("EndPack");
				Snds.sndBtn();
			}
		};
		addChild(share);
		
		next = new Button2bg() {
			
			@Override
			protected Layer getBgBtnOn() {
				return Layers.getNextOn();
			}
			
			@Override
			protected Layer getBgBtnOff() {
				return Layers.getNextOff();
			}

			@Override
			public void onTouchUp(int tx, int ty) {
				super.onTouchUp(tx, ty);
				// The overlay is hidden before retry() restarts play.
				EndPack.this.game.hideEndPack();
				Snds.sndBtn();
				EndPack.this.game.game.retry();
			}
		};
		addChild(next);
		
		// Share and next are aligned on one row along the bottom, using the taller of the two.
		// Rate then sits one row height above that row.
		float btnY = Math.max(share.getHeight(), next.getHeight());
		EControl.align(Engine.getVirtualHeight() - btnY, new Control[]{share, next});
		rateS.setY(Engine.getVirtualHeight() - btnY * 2 - rateS.getHeight());
		rateS.setX((Engine.getVirtualWidth() - rateS.getWidth()) / 2f);
	}
	
	public void artifice() {
		float startX = r.nextFloat() * Engine.getVirtualWidth();
		float destX = r.nextFloat() * Engine.getVirtualWidth();
		
		float destY = 0f;
		
		float angular = Geom.angular(startX, Engine.getVirtualHeight(), destX, destY);
		float dist = 10f;
		float vx = (float)(dist * Math.cos(angular));
		float vy = (float)(dist * Math.sin(angular));
		// Always kind 0, whereas EndGame picks among three.
		FeuArtifice temp = new FeuArtifice(0, startX, Engine.getVirtualHeight(), vx, vy, 0.3f);
		addChild(temp);
	}
	
	TxtBtn rateS;
	Button2bg share, next;
	long t;
	
	@Override
	public void onActionProc() {
		if (SystemClock.elapsedRealtime() - t > time) {
			t = SystemClock.elapsedRealtime();
			artifice();
		}
	}
	
	@Override
	public void onHide() {
		super.onHide();
		// game.game is enabled again whenever this overlay is hidden, whichever way that happens.
		game.game.setEnabled(true);
	}
	
	@Override
	public void transition(float delta) {
		float w = Engine.getVirtualWidth();
		
		
		// delta 0 puts the overlay a full width to the left with factor 1, and delta 1 puts it at
		// 0 with factor 0; at 0.5 on 480 wide it sits at -240 with factor 0.5.
		bg.factor = (1f - delta);
		
		float x = (delta - 1) * w;
		setX(x);
	}
	
	@Override
	public void onRender() {
		if (isVisible()) {
			bg.onRender();
		}
		super.onRender();
	}
	
	@Override
	public void onRenderProc() {
		int x = Engine.getVirtualWidth();
		int y = Engine.scalei(10);
		// Same fit rule as EndGame's title: wider than 90% of the screen is scaled down around the
		// centre.
		if (endPackText.getWidth() > 0.9f * x) {
			Engine.getRenderer().save();
			Engine.getRenderer().translate(x / 2, y);
			Engine.getRenderer().scale(0.9f * x / endPackText.getWidth(), 0.9f * x / endPackText.getWidth());
			endPackText.drawXY((int)(-endPackText.getWidth() / 2f), 0);
			Engine.getRenderer().restore();
		} else {
			endPackText.drawXY((int)((x - endPackText.getWidth()) / 2f), y);
		}
	}
}
