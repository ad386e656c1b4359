/*
 * Draws the win panel: the cut count and time, up to three stars, and retry, share and next
 * buttons. Title and label texts and the text factories are static, so they are built once and
 * shared by every instance. setCutTime must run before rendering, because onRenderProc draws the
 * texts it builds and uses the star counts it takes from the game mode. show plays the sound and
 * shows the banner, and onShow starts the star clock. onRenderProc then moves each big star into
 * place 700 ms after the previous one and fires particles as it bounces. Retry and next record a
 * choice in toload and hide; onHide acts on that choice.
 */
package com.jalreto.game.slice.inGame;

import android.os.SystemClock;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.Text;
import com.elrinix.TextStyle;
import com.elrinix.arrays.NodeArray;
import com.jalreto.game.lib.BrokenSprite;
import com.jalreto.game.lib.Button2bg;
import com.jalreto.game.lib.textSharing.FactoryText;
import com.jalreto.game.lib.textSharing.TextContent;
import com.jalreto.game.lib.transition.Transition;
import com.jalreto.game.lib.transition.TransitionNode;
import com.jalreto.game.slice.App;
import com.jalreto.game.slice.CutActivity;
import com.jalreto.game.slice.Fonts;
import com.jalreto.game.slice.Layers;
import com.jalreto.game.slice.R;
import com.jalreto.game.slice.Snds;
import com.jalreto.game.slice.inGame.styles.ShadowedTextGoodJob;
import com.jalreto.game.slice.inGame.styles.TitleText;
import com.jalreto.game.slice.lerps;

public class GoodJobNode extends TransitionNode {

	/**
	 * Static and filled lazily in the constructor, so later instances reuse the first instance's
	 * title and labels.
	 */
	static ShadowedTextGoodJob GoodJob;
	static Text timerLabel, cutLabel;
	static FactoryText timerFactory;
	static FactoryText cutFactory;

	static {
		TextStyle ts = new TitleText();
		ts.setSize(Fonts.scoreSizeGJ());

		timerFactory = new FactoryText(ts);
		cutFactory = new FactoryText(ts);
	}

	// fin static
	int decX;
	NodeArray<ParticuleStar> arr;
	int width;
	int height;
	GameScene g;

	BrokenSprite bg;
	Layer starOn;
	Layer starOff;
	Layer goodJobBg;
	Button2bg share, retry, next;
	float btnW;
	float yBtn;
	float margin;
	int goodJobBgY;
	float yStar;
	int labelX;
	int scoreX;
	int cutY;
	int timerY;
	/**
	 * Stars earned for cuts and for time; the number of big stars lit is their sum.
	 */
	int nstars_cut, nstars_time;

	TextContent timer, cut;

	/**
	 * 0 when no choice has been made, 1 for retry, 2 for next; onHide reads it once the hide
	 * finishes.
	 */
	private int toload;

	public GoodJobNode(GameScene g) {
		super("Good Job");

		// This panel's transition lasts 1.5 times the default animation time.
		t.thistimeAnim = Transition.timeAnim * 3 / 2;
		// launch adds ten particles per big star, so the three stars together add 30.
		arr = new NodeArray<ParticuleStar>(ParticuleStar.class, 30);
		arr.setEnabled(true);
		arr.setVisible(true);
		addChild(arr);

		width = Engine.getVirtualWidth();
		height = Engine.getVirtualHeight();

		// Height kept free for the banner at the bottom: 52 dp converted to buffer units.
		float adsHeight = Engine.Screen2BufferY(Engine.dpi(52));// TODO verif
																// taille banner

		if (GoodJob == null) {
			GoodJob = new ShadowedTextGoodJob(R.string.goodjob);
			GoodJob.setTypeface(Fonts.getTypeFace());
			GoodJob.setSize(Fonts.goodJobSize());
		}

		if (timerLabel == null) {
			timerLabel = Text.createFromRes(R.string.time);
			TextStyle ts = new TitleText();
			ts.setSize(Fonts.scoreSizeGJ());
			timerLabel.setStyle(ts);
		}

		if (cutLabel == null) {
			cutLabel = Text.createFromRes(R.string.n_cut);
			TextStyle ts = new TitleText();
			ts.setSize(Fonts.scoreSizeGJ());
			cutLabel.setStyle(ts);
		}

		this.g = g;
		bg = new BrokenSprite(Layers.getBgGoodJob(), 1.f, 2.f);

		starOn = Layers.getStarOn();
		starOff = Layers.getStarOff();
		goodJobBg = Layers.getBoxGoodJob();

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
				((CutActivity) Engine.getActivity()).share("GoodJob");
				Snds.sndBtn();
			};

		};

		retry = new Button2bg() {
			@Override
			protected Layer getBgBtnOn() {
				return Layers.getRetryOn();
			}

			@Override
			protected Layer getBgBtnOff() {
				return Layers.getRetryOff();
			}

			@Override
			public void onTouchUp(int tx, int ty) {
				super.onTouchUp(tx, ty);
				GoodJobNode.this.retry();
				Snds.sndBtn();
			};

		};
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
				GoodJobNode.this.next();
				Snds.sndBtn();
			};

		};
		addChild(retry);
		addChild(share);
		addChild(next);

		final int nBtn = 3;

		int btnH = Layers.getSettingsOn().getHeight();
		btnW = Layers.getSettingsOn().getWidth();
		// Buttons sit above the banner, with an extra gap of 0.2 of a button height.
		yBtn = Engine.getVirtualHeight() - adsHeight - btnH * 1.2f;
		retry.setY(yBtn);
		next.setY(yBtn);
		share.setY(yBtn);
		retry.setWidth(btnW);
		next.setWidth(btnW);
		share.setWidth(btnW);
		retry.setHeight(btnH);
		next.setHeight(btnH);
		share.setHeight(btnH);

		// Three buttons with four equal gaps across the width. Example: width 720 and btnW 160
		// give margin (720 − 480) / 4 = 60, so retry sits at x 60, share at 280 and next at 500.
		margin = (Engine.getVirtualWidth() - btnW * nBtn) / 4;

		retry.setX(margin);
		share.setX(2 * margin + btnW);
		next.setX(3 * margin + 2 * btnW);

		goodJobBgY = height / 6;
		int bgEnd = goodJobBgY + goodJobBg.getHeight();
		// Big stars are centred vertically between the bottom of the score box and the button row.
		yStar = bgEnd + (yBtn - bgEnd) / 2.f;

		labelX = width / 10;
		scoreX = width * 9 / 10;
		// The cut row sits at one third of the box height and the timer row at two thirds.
		cutY = goodJobBgY + goodJobBg.getHeight() / 3;
		timerY = goodJobBgY + 2 * goodJobBg.getHeight() / 3;

		// Pivot at the bottom-left corner, so the rotation in transition swings the panel about
		// that corner.
		this.setPivotY(Engine.getVirtualHeight());
		this.setPivotX(0);
	}

	public void setCutTime(int nCut, String time, long timel) {

		// New text contents are made for each win, so the previous round's score is not shown.
		this.cut = cutFactory.make(nCut + "");
		this.timer = timerFactory.make(time);

		nstars_cut = g.game.mode.getNStarsCut(nCut, timel);
		nstars_time = g.game.mode.getNStarsTime(nCut, timel);
	}

	private void retry() {
		g.game.won = false;
		toload = 1;
		hide();
	}

	private void next() {
		g.game.won = false;
		toload = 2;
		hide();
	}

	@Override
	public void onHide() {
		App.hideBannerAds();
		super.onHide();
		// Resetting the launch flags lets the particles fire again the next time the panel is
		// shown.
		if (toload != 0) {
			launchedStars1 = false;
			launchedStars2 = false;
			launchedStars3 = false;
			if (toload == 2)
				g.game.next();
			else if (toload == 1)
				g.game.retry();
		}
	}

	@Override
	public void hide() {
		// Hiding also hides the board and drops any live particles.
		g.game.hideBoard();
		super.hide();
		arr.clear();
		arr.setVisible(false);
	}

	@Override
	public void transition(float f) {

		bg.factor = 1f - f;

		float p = lerps.lerpAnimGoodJob(f);

		// At p = 0 the panel is turned −π/2 and scaled to 0.6; at p = 1 it is upright at full
		// scale.
		setAngle((float) (((p - 1.f) * Math.PI / 2.f)));
		setScaleX(0.6f + p * 0.4f);
		setScaleY(0.6f + p * 0.4f);

		decX = 0;

		retry.setX(margin + decX);
		share.setX(2 * margin + btnW + decX);
		next.setX(3 * margin + 2 * btnW + decX);

		// Buttons spin one full turn (2π) at p = 0, easing down to no rotation at p = 1.
		float a = (1.f - p) * 2.f * (float) (Math.PI);
		retry.setAngle(a);
		;
		share.setAngle(a);
		;
		next.setAngle(a);
		;

	}

	@Override
	public void onShow() {
		super.onShow();
		// show pushes timeStar 10 s into the future, which keeps p1 negative and every star still
		// until onShow sets it to the current time.
		timeStar = SystemClock.elapsedRealtime();
		arr.setVisible(true);
	}

	@Override
	public void show() {
		super.show();
		Snds.sndGoodJob();
		timeStar = SystemClock.elapsedRealtime() + 10 * 1000;
		App.showBannerAds();
	}

	/**
	 * Returns 1 + p(1 − p) for p in [0, 1], peaking at 1.25 when p = 0.5; any p outside that range
	 * returns 1.
	 */
	private float onetotwo(float p) {
		if (p < 0)
			p = 1.f;
		if (p > 1)
			p = 1.f;
		return 1.f - (p - 1.f) * p;
	}

	@Override
	public void onRender() {

		if (isVisible()) {
			bg.onRender();
		}

		super.onRender();
	}

	long timeStar;
	boolean launchedStars1;
	boolean launchedStars2;
	boolean launchedStars3;

	@Override
	public void onRenderProc() {

		// Each star has a 700 ms step, each one step behind the previous. Example: 1050 ms after
		// the start gives p1 = 1.5, p2 = 0.5 and p3 = −0.5, so star 1 is bouncing (onetotwo(0.5) =
		// 1.25) while star 2 is halfway.
		float p1 = (SystemClock.elapsedRealtime() - timeStar) / 700f;
		float p2 = p1 - 1;
		float p3 = p1 - 2;
		// bounce factors, each one step behind its star's progress
		float bounce1 = onetotwo(p1 - 1.f);
		float bounce2 = onetotwo(p2 - 1.f);
		float bounce3 = onetotwo(p3 - 1.f);

		if (p1 < 0)
			p1 = 0.f;
		if (p1 > 1)
			p1 = 1.f;
		if (p2 < 0)
			p2 = 0.f;
		if (p2 > 1)
			p2 = 1.f;
		if (p3 < 0)
			p3 = 0.f;
		if (p3 > 1)
			p3 = 1.f;

		float p1on = p1;
		float p2on = p2;
		float p3on = p3;

		// Stars that were not earned keep a bounce of 1, so their grey outline does not pulse.
		if (nstars_time + nstars_cut <= 2) {
			bounce3 = 1.f;
		}

		if (nstars_time + nstars_cut <= 1) {
			bounce2 = 1.f;
		}

		if (nstars_time + nstars_cut <= 0) {
			bounce1 = 1.f;
		}

		// Fill progress for the small markers: the marker beside the time needs a time star, and
		// the two beside the cut count need one and two cut stars.
		if (nstars_time < 1) {
			p3on = 0.f;
		}

		if (nstars_cut <= 1) {
			p2on = 0.f;
		}

		if (nstars_cut <= 0) {
			p1on = 0.f;
		}

		goodJobBg.drawXY(decX, goodJobBgY);

		float scaleEtoilesSmall = 0.3f;

		// The title is shrunk to fit 90% of the width when it is too wide; either way it is
		// centred in the band above the box.
		if (GoodJob.getWidth() > width * 0.9f) {
			Engine.getRenderer().save();
			Engine.getRenderer().translate(width / 2 + decX, goodJobBgY / 2);
			Engine.getRenderer().scale(width * 0.9f / GoodJob.getWidth(),
					width * 0.9f / GoodJob.getWidth());
			GoodJob.drawXY((int) (-(GoodJob.getWidth() / 2.f) + decX),
					(int) (-GoodJob.getHeight() / 2.f));
			Engine.getRenderer().restore();
		} else {
			GoodJob.drawXY((int) ((width - GoodJob.getWidth()) / 2.f + decX),
					(int) ((goodJobBgY - GoodJob.getHeight())) / 2);
		}

		// times
		float timeX = labelX + decX;

		// The cut score is right-aligned on scoreX.
		float ScutX = scoreX + decX - cut.getWidth();
		float ScutY = cutY - cut.getHeight() / 2.f;

		cut.drawXY((int) ScutX, (int) ScutY);
		cutLabel.drawXY((int) timeX, (int) (cutY - cutLabel.getHeight() / 2.f));

		float StimerX = scoreX + decX - timer.getWidth()
				+ Engine.scalef(3.f);
		float StimerY = timerY - cut.getHeight() / 2.f;

		timer.drawXY((int) StimerX, (int) StimerY);
		timerLabel.drawXY((int) timeX, (int) (timerY - cutLabel.getHeight() / 2.f));

		// STARS

		float margin = (width - starOff.getWidth() * 3) / 3;

		// ETOILE 1

		drawStar(starOff, 1, bounce1, ScutX, ScutY,
				margin / 2.f + starOff.getWidth() / (2 * 1) + decX, yStar, 1);

		// Small grey marker beside the cut score; it is filled below only when the first cut star
		// was earned.
		drawStar(starOff, 1, scaleEtoilesSmall, 0, ScutY, ScutX + cut.getWidth()
				+ starOff.getWidth() * scaleEtoilesSmall / 2.f, ScutY + starOff.getHeight() * scaleEtoilesSmall / 3.f, 0);

		if (nstars_cut >= 1) {

			drawStar(starOn, p1on, scaleEtoilesSmall, 0, ScutY, ScutX + cut.getWidth()
					+ starOff.getWidth() * scaleEtoilesSmall / 2.f, ScutY + starOff.getHeight() * scaleEtoilesSmall / 3.f, 0);

		}

		if (nstars_cut + nstars_time >= 1) {

			// The big star flies from the cut score to its slot, scaling as p1 × bounce1.
			drawStar(starOn, p1, bounce1, ScutX, ScutY,
					margin / 2.f + starOff.getWidth() / (2 * 1) + decX, yStar, 1);
			
			// bounce > 1.2 holds while 1 + p(1 − p) > 1.2, i.e. p between about 0.28 and 0.72 of
			// the step after the star lands; the flag keeps this to one burst.
			if (!launchedStars1 && bounce1 > 1.2) {
				launchedStars1 = true;
				launch(margin / 2.f + starOff.getWidth() / (2 * 1), yStar);
			}

		}

		// ETOILE 2

		drawStar(starOff, 1, bounce2, ScutX, ScutY,
				3.f * margin / 2.f + starOff.getWidth() * 3 / 2 + decX, yStar, 1);

		drawStar(starOff, 1, scaleEtoilesSmall, 0, ScutY, ScutX + cut.getWidth()
				+ starOff.getWidth() * scaleEtoilesSmall / 2.f,
				ScutY + cut.getHeight() - starOff.getHeight() * scaleEtoilesSmall / 3.f, 0);

		if (nstars_cut >= 2) {

			drawStar(starOn, p2on, scaleEtoilesSmall, 0, ScutY, ScutX + cut.getWidth()
					+ starOff.getWidth() * scaleEtoilesSmall / 2.f,
					ScutY + cut.getHeight() - starOff.getHeight() * scaleEtoilesSmall / 3.f, 0);

		}

		if (nstars_cut + nstars_time >= 2) {

			drawStar(starOn, p2, bounce2, ScutX, ScutY,
					3.f * margin / 2.f + starOff.getWidth() * 3 / 2 + decX, yStar, 1);
			
			if (!launchedStars2 && bounce2 > 1.2) {
				launchedStars2 = true;
				launch(3.f * margin / 2.f + starOff.getWidth() * 3 / 2, yStar);
			}

		}

		// ETOILE 3

		drawStar(starOff, 1, bounce3, ScutX, StimerY,
				5.f * margin / 2.f + starOff.getWidth() * 5 / 2 + decX, yStar, 1);

		drawStar(starOff, 1, scaleEtoilesSmall, 0, StimerY + timer.getHeight() / 2.f, StimerX
				+ timer.getWidth() + starOff.getWidth() * scaleEtoilesSmall / 2.f, StimerY + timer.getHeight()
				/ 2.f, 0);

		if (nstars_time >= 1) {

			drawStar(starOn, p3on, scaleEtoilesSmall, 0, StimerY + timer.getHeight() / 2.f, StimerX
					+ timer.getWidth() + starOff.getWidth() * scaleEtoilesSmall / 2.f, StimerY + timer.getHeight()
					/ 2.f, 0);

		}

		if (nstars_cut + nstars_time >= 3) {

			drawStar(starOn, p3, bounce3, ScutX, StimerY,
					5.f * margin / 2.f + starOff.getWidth() * 5 / 2 + decX, yStar, 1);
			
			if (!launchedStars3 && bounce3 > 1.2) {
				launchedStars3 = true;
				launch(5.f * margin / 2.f + starOff.getWidth() * 5 / 2, yStar);
			}

		}
		
	}

	private void launch(float x, float y) {
		// No particles are added while the panel itself is animating.
		if (!super.inTransition()) {
			int count = 10;
			for (int i = 0; i < count; i++) {
				arr.allocate().reset(x, y);
			}
		}
	}

	/**
	 * opa moves the star from (x1,y1) to (x2,y2) and also multiplies the scale. spin 0 disables
	 * rotation. For example, opa 0.5 and ratio 1 give half scale, the midpoint and, with spin 1,
	 * an angle of 3π.
	 */
	public void drawStar(Layer img, float opa, float ratio, float x1, float y1, float x2, float y2, float spin) {

		// Example: opa 1 and ratio 0.3 give a star at (x2, y2) at 0.3 scale, with no spin when
		// spin is 0.
		float sc = ratio * opa;

		float a = (float) (2 * Math.PI * (opa + ratio)) * spin;
		
		float x = x2 * opa + x1 * (1f - opa);
		float y = y2 * opa + y1 * (1f - opa);

		img.drawXYAZ((int) x, (int) y, a, sc);
	}
	
	

}
