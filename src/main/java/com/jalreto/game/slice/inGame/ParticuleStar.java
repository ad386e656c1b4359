/*
 * Launches a star sprite with a random velocity under constant gravity and shrinks it until it
 * turns itself off; reset rearms it for reuse.
 */
package com.jalreto.game.slice.inGame;

import com.elrinix.Layer;
import com.elrinix.ui.Control;
import com.jalreto.game.slice.Layers;

public class ParticuleStar extends Control {
    Layer l;

    float dx, dy, gravity;

    public ParticuleStar() {
        l = Layers.getStarOn();
    }

    public void reset(float x, float y) {
        setPivotX(0);
        setPivotY(0);
        setX(x);
        setY(y);
        setScaleX(0.5f);
        setScaleY(0.5f);
        // dx lies in [-4, 4) and dy in (-5, 0]; adding 0.2 per update turns dy positive within 25
        // updates.
        dx = (float) (Math.random() - 0.5) * 8;
        dy = -(float) (Math.random()) * 5;
        gravity = 0.2f;
        setEnabled(true);
        setVisible(true);
    }

    @Override
    public void onRenderProc() {
        l.drawXY(-l.getWidth() / 2, -l.getHeight() / 2);
    }

    @Override
    public void onActionProc() {
        setX(x + dx);
        setY(y + dy);
        setScaleX(scaleX * 0.98f);
        setScaleY(scaleY * 0.98f);
        // From the start scale of 0.5, shrinking by 2% per update drops below 0.05 after 114
        // updates.
        if (scaleX < 0.05f) {
            setEnabled(false);
            setVisible(false);
        }
        dy += gravity;
    }

}
