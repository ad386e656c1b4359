/*
 * Shows an impact sprite that hit places at the contact point, turned a quarter turn from the
 * given angle. The sprite animates for 300 ms after each hit.
 */
package com.jalreto.game.slice.ball;

import android.os.SystemClock;

import com.elrinix.Layer;
import com.elrinix.ui.Control;
import com.jalreto.game.lib.geom.CollisionI;
import com.jalreto.game.slice.Layers;

public class Collision extends Control implements CollisionI {
	static final long timeMax = 300;
	Layer collision;
	long time;
	int width;

	public Collision() {
		super();
		collision = Layers.getImpact();
		width = collision.getWidth();
	}

	@Override
	public void hit(float x, float y, float angular) {
		super.setX(x);
		super.setY(y);
		super.setAngle((float) (angular - Math.PI / 2));
		time = SystemClock.elapsedRealtime();
		super.setScaleX(.7f);
		super.setScaleY(0);
	}

	public void inverse() {
		super.setAngle((float) (super.getAngle() + Math.PI));
	}

	@Override
	public void onActionProc() {
		// With t the elapsed fraction, the y scale is 0.5·(1 − (2(0.5 − t))²). It is 0 at the
		// start, 0.5 at 150 ms and 0 again at 300 ms, so the sprite swells and collapses.
		float ratio = (SystemClock.elapsedRealtime() - time) / (1f * timeMax);// 0 à 1
		ratio = 0.5f-ratio;
		ratio *= 2;
		ratio = 1-ratio*ratio;
		super.setScaleX(.5f);
		super.setScaleY(.5f * ratio);
	}

	@Override
	public void onRenderProc() {
		if (SystemClock.elapsedRealtime() - time < timeMax) {
			// It is drawn only inside the 300 ms window and centred horizontally on the node's
			// origin.
			collision.drawXY(-width / 2, 0);
		}
	}
}
