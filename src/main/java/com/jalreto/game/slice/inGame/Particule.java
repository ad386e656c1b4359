/*
 * Moves a small sprite by a fixed step on each update while shrinking it, and turns itself off
 * once it is nearly gone; reset rearms the same object for reuse.
 */
package com.jalreto.game.slice.inGame;

import com.elrinix.Layer;
import com.elrinix.ui.Control;
import com.jalreto.game.slice.Layers;

public class Particule extends Control {
    Layer l;
    float dx, dy;

    public Particule() {
        l = Layers.getParticule();
    }

    public void reset(float x, float y, float dx, float dy) {
        setPivotX(0);
        setPivotY(0);
        setX(x);
        setY(y);
        setScaleX(1);
        setScaleY(1);
        setEnabled(true);
        setVisible(true);
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public void onRenderProc() {
        l.drawXY(-l.getWidth() / 2, -l.getHeight() / 2);
    }

    @Override
    public void onActionProc() {
        setX(x + dx);
        setY(y + dy);
        setScaleX(scaleX * 0.95f);
        setScaleY(scaleY * 0.95f);
        // Scale falls by 5% per update, so from 1 it drops below 0.1 after 45 updates.
        if (scaleX < 0.1f) {
            setEnabled(false);
            setVisible(false);
        }
    }

}
