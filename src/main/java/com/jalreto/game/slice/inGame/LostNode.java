/*
 * Shows the game-over box with a title and one retry button, sliding it in from the left and
 * tilting it as the transition runs. Pressing retry sets a flag and hides the node; onHide then
 * asks the game to replay once and clears the flag. Banner ads are shown with the node and hidden
 * with it.
 */
package com.jalreto.game.slice.inGame;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.jalreto.game.lib.Button2bg;
import com.jalreto.game.lib.transition.TransitionNode;
import com.jalreto.game.slice.App;
import com.jalreto.game.slice.Fonts;
import com.jalreto.game.slice.Layers;
import com.jalreto.game.slice.R;
import com.jalreto.game.slice.Snds;
import com.jalreto.game.slice.inGame.styles.ShadowedTextRetry;
import com.jalreto.game.slice.lerps;

public class LostNode extends TransitionNode {

    Button2bg retryBtn;

    GameScene g;

    Layer bg;

    /**
     * Shared by all instances and set up only on the first construction.
     */
    static ShadowedTextRetry retryTxt;

    float bgx;

    float bgy;

    public LostNode(GameScene g) {
        super("Lost");
        this.g = g;
        bg = Layers.getBoxGoodJob();

        if (retryTxt == null) {
            retryTxt = new ShadowedTextRetry(R.string.GameOver);
            retryTxt.setTypeface(Fonts.getTypeFace());
            retryTxt.setSize(Fonts.goodJobSize());
        }

        retryBtn = new Button2bg() {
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
        addChild(retryBtn);
    }

    @Override
    public void transition(float progress) {
        // The box slides from one screen width left of its place at a lerp of 0 to x = 0 at 1, and
        // is centred vertically.
        bgx = Engine.getVirtualWidth() * (lerps.lerpAnimGoodJob(progress) - 1.0f);
        bgy = (Engine.getVirtualHeight() - bg.getHeight()) / 2;
        // The button sits 5 scaled units above the box's bottom edge and moves sideways with the
        // box.
        retryBtn.setY(bgy + bg.getHeight() - retryBtn.getHeight() - Engine.scalei(5));
        retryBtn.setX(bgx + Engine.getVirtualWidth() / 2 - retryBtn.getWidth() / 2f);
        // Tilts by lerpAngular times PI/6, about a point at 90% of the box width and a third of
        // its height.
        setPivotX(bgx + bg.getWidth() * 9 / 10);
        setPivotY(bgy + bg.getHeight() / 3);
        setAngle(lerps.lerpAngular(progress) * (float) Math.PI / 6);
    }

    @Override
    public void onRenderProc() {
        bg.drawXY((int) bgx, (int) bgy);

        int width = Engine.getVirtualWidth();

        // A title wider than 90% of the screen is scaled down to fit; either way it is centred
        // between the box top and the retry button's top.
        if (retryTxt.getWidth() > width * 0.9f) {
            Engine.getRenderer().save();
            Engine.getRenderer().translate(bgx + width / 2, (retryBtn.getY() + bgy) / 2f);
            Engine.getRenderer().scale(width * 0.9f / retryTxt.getWidth(), width * 0.9f / retryTxt.getWidth());
            retryTxt.drawXY((int) (-retryTxt.getWidth() / 2f), (int) (-retryTxt.getHeight() / 2f));
            Engine.getRenderer().restore();
        } else {
            retryTxt.drawXY((int) (bgx + Engine.getVirtualWidth() / 2 - retryTxt.getWidth() / 2f),
                    (int) ((retryBtn.getY() + bgy - retryTxt.getHeight()) / 2));
        }
    }

    boolean retry;

    private void retry() {
        retry = true;
        this.hide();
    }

    @Override
    public void onHide() {
        App.hideBannerAds();
        super.onHide();
        // Replays only for a hide started by the retry button; clearing the flag makes any other
        // hide do nothing.
        if (retry)
            g.game.retry();
        retry = false;
    }

    @Override
    public void show() {
        App.showBannerAds();
        super.show();
    }

}
