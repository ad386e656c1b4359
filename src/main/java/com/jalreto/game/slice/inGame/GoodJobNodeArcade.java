/*
 * Shows the arcade end-of-level panel: a title, a box with the reached and best level, and retry
 * and share buttons. As the transition runs, the panel swings into place around the screen's
 * bottom-left corner. setLvl must run before the first render, since onRenderProc draws the two
 * level texts it creates. Retry sets toload and hides the node; once the hide ends, onHide asks
 * the game to replay, and hide also empties the star particles, which onShow makes visible again.
 */
package com.jalreto.game.slice.inGame;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.TextStyle;
import com.elrinix.arrays.NodeArray;
import com.jalreto.game.lib.BrokenSprite;
import com.jalreto.game.lib.Button2bg;
import com.jalreto.game.lib.GameActivity;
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
import com.jalreto.game.slice.uiNode.progression.ProgressionArcade;

public class GoodJobNodeArcade extends TransitionNode {

    /**
     * Shared by every instance and built only on the first construction, so its text, typeface and
     * size are set once.
     */
    static ShadowedTextGoodJob GoodJob;

    /**
     * Built once when the class loads, from the title style at the arcade score size; setLvl
     * formats both level texts with it.
     */
    static FactoryText lvlFactory;

    static {
        TextStyle ts = new TitleText();
        ts.setSize(Fonts.scoreSizeGJArcade());
        lvlFactory = new FactoryText(ts);
    }

    int width, height;

    GameScene g;

    BrokenSprite bg;

    Layer goodJobBg;

    Button2bg share;

    Button2bg retry;

    float btnW;

    /**
     * Picks what onHide does: 0 nothing, 1 replay the level, 2 go to the next one; here only retry
     * sets it.
     */
    private int toload;

    int nstars_cut;

    @SuppressWarnings("unused")
    int nstars_time;

    boolean launchedStars1;

    boolean launchedStars2;

    boolean launchedStars3;

    NodeArray<ParticuleStar> arr;

    int goodJobBgY;

    TextContent lvl;

    TextContent lvlMax;

    float margin;

    public GoodJobNodeArcade(GameScene g) {
        super("Good Job");
        Engine.getTracker().track("Arcade/EndGame");
        GameActivity.wonAGame();
        ((GameActivity) Engine.getActivity()).showAsk4Rate_modulo();
        // Runs this node's animation for one and a half times the standard transition time.
        t.thistimeAnim = Transition.timeAnim * 3L / 2L;

        arr = new NodeArray<ParticuleStar>(ParticuleStar.class, 30);
        arr.setEnabled(true);
        arr.setVisible(true);
        addChild(arr);

        width = Engine.getVirtualWidth();
        height = Engine.getVirtualHeight();
        if (GoodJob == null) {
            GoodJob = new ShadowedTextGoodJob(R.string.goodjob);
            GoodJob.setTypeface(Fonts.getTypeFace());
            GoodJob.setSize(Fonts.goodJobSize());
        }
        this.g = g;
        bg = new BrokenSprite(Layers.getBgGoodJob(), 1.0f, 2.0f);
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
            }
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
                retry();
                Snds.sndBtn();
            }
        };

        addChild(retry);
        addChild(share);

        // Both buttons take the settings button's size, so they match it whatever their own layers
        // measure.
        int btnH = Layers.getSettingsOn().getHeight();
        btnW = Layers.getSettingsOn().getWidth();
        // The box sits one sixth of the way down the screen, so a virtual height of 1200 puts it
        // at y = 200, and the buttons are centred on the box's vertical middle.
        goodJobBgY = (height / 6);

        yBtn = goodJobBgY + goodJobBg.getHeight() / 2;
        retry.setY(yBtn - retry.getHeight() / 2f);
        share.setY(yBtn - share.getHeight() / 2f);

        retry.setWidth(btnW);
        share.setWidth(btnW);

        retry.setHeight(btnH);
        share.setHeight(btnH);

        // Inset of about 0.104 button widths from each side edge, so a 100-wide button sits about
        // 10.4 units in.
        margin = (float) (Math.sqrt(2) - 1) * retry.getWidth() / 4;
        retry.setX(margin);
        share.setX(Engine.getVirtualWidth() - margin - share.getWidth());

        // With the pivot at the bottom-left corner, the swing in transition turns the whole panel
        // about that point.
        setPivotY(Engine.getVirtualHeight());
        setPivotX(0);
    }

    /**
     * The best level in ProgressionArcade is raised and saved only when nLvl beats it, so the best
     * shown is never below nLvl: a best of 7 with nLvl 9 saves 9 and shows 9 twice.
     */
    public void setLvl(int nLvl) {
        ProgressionArcade p = new ProgressionArcade();
        if (p.maxLvl < nLvl) {
            p.maxLvl = nLvl;
            p.save();
        }
        lvl = lvlFactory.makeFormat(Engine.getResString(R.string.level_arcade), nLvl + "");
        lvlMax = lvlFactory.makeFormat(Engine.getResString(R.string.max_level_arcade), p.maxLvl + "");
    }

    private void retry() {
        // Clears the won flag before hiding; toload = 1 makes onHide call the game's retry.
        g.game.won = false;
        toload = 1;
        hide();
    }

    @Override
    public void onHide() {
        super.onHide();
        // Acts only for a hide started by a button: the star flags are reset, the game restarts or
        // advances, and ads are hidden.
        if (toload != 0) {
            launchedStars1 = false;
            launchedStars2 = false;
            launchedStars3 = false;
            if (toload == 2) {
                g.game.next();
            } else if (toload == 1) {
                g.game.retry();
            }
            App.hideAds();
        }
    }

    @Override
    public void hide() {
        // The board hides before the node starts its own hide, and the stars are cleared so none
        // stay on screen while it leaves.
        g.game.hideBoard();
        super.hide();
        arr.clear();
        arr.setVisible(false);
    }

    float yBtn;

    int decX;

    @Override
    public void transition(float progress) {

        // The background's factor goes from 1 at progress 0 to 0 at progress 1.
        bg.factor = 1.0f - progress;

        float lerpAnimGoodJob = lerps.lerpAnimGoodJob(progress);
        // At a lerp of 0 the panel is turned a quarter turn (-PI/2) and scaled to 0.6; at 1 it is
        // upright at full size.
        setAngle((float) ((lerpAnimGoodJob - 1.0f) * Math.PI / 2));
        setScaleX((0.4f * lerpAnimGoodJob) + 0.6f);
        setScaleY((0.4f * lerpAnimGoodJob) + 0.6f);

        // decX is reset to 0 every frame, so the buttons keep their constructor positions while
        // they spin.
        decX = 0;

        retry.setX(margin + decX);
        share.setX(Engine.getVirtualWidth() - margin - share.getWidth() + decX);
        final float maxa = (float) (Math.PI * 2);
        // Each button spins a full turn back to upright as the lerp goes from 0 to 1.
        retry.setAngle((1 - lerpAnimGoodJob) * maxa);
        share.setAngle((1 - lerpAnimGoodJob) * maxa);
    }

    @Override
    public void onShow() {
        super.onShow();
        arr.setVisible(true);
    }

    @Override
    public void show() {
        super.show();
        Snds.sndGoodJob();
        App.showBottomAds();

    }

    @Override
    public void onRender() {
        // The broken background is drawn beneath the node and its children, and only while the
        // node is visible.
        if (this.isVisible())
            bg.onRender();
        super.onRender();
    }

    @Override
    public void onRenderProc() {

        goodJobBg.drawXY(decX, goodJobBgY);
        // Shrink the title when it is wider than the screen allows
        if (GoodJob.getWidth() > width * 0.9f) {
            // Scales by 90% of the width over the title width about the point above the box, then
            // draws the title centred there; an 810-wide title on a 720-wide screen is drawn at
            // 0.8.
            Engine.getRenderer().save();
            Engine.getRenderer().translate(width / 2 + decX, goodJobBgY / 2);
            Engine.getRenderer().scale(width * 0.9f / GoodJob.getWidth(), width * 0.9f / GoodJob.getWidth());
            GoodJob.drawXY((int) (-GoodJob.getWidth() / 2f + decX), (int) (-GoodJob.getHeight() / 2f));
            Engine.getRenderer().restore();
        } else {
            // Centred horizontally, and vertically within the band between the screen top and the
            // box.
            GoodJob.drawXY((int) ((width - GoodJob.getWidth()) / 2f + decX),
                    (int) (goodJobBgY - GoodJob.getHeight()) / 2);
        }

        final float middle = goodJobBgY + goodJobBg.getHeight() / 2;
        // The two level texts span 90% of the button height around the box middle: with a 100-high
        // button and a middle of 300, lvl starts at 255 and lvlMax ends at 345.
        final float h = 9f * retry.getHeight() / 10f;
        final float lvlY = middle - h / 2f;
        final float lvlMaxY = middle + h / 2f - lvlMax.getHeight();

        lvl.drawXY((int) (Engine.getVirtualWidth() - lvl.getWidth()) / 2, (int) lvlY);

        lvlMax.drawXY((int) (Engine.getVirtualWidth() - lvlMax.getWidth()) / 2, (int) lvlMaxY);

    }

}
