/*
 * Animates a firework rocket that climbs by a fixed velocity each action tick, spinning and
 * shrinking, and drops a trail particle from its own pooled particle array at most every 10 ms.
 * When it passes a fifth of the virtual height it bursts into up to 15 particles taken from the
 * same pool. Action and render update the pool before the rocket, so the particles keep moving and
 * drawing after the rocket itself is no longer drawn.
 */
package com.jalreto.game.slice.artifice;

import android.os.SystemClock;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.arrays.NodeArrayDyn;
import com.elrinix.node.Node;
import com.jalreto.game.lib.geom.Geom;
import com.jalreto.game.slice.Layers;

public class FeuArtifice extends Node {

	float x;
	float y;
	float angle;
	float da;// angle
	float dx;
	float dy;
	float dangle;
	float gravity;
	float zoom;
	boolean exploded;
	int particule;
	NodeArrayDyn<ParticuleFire> fire;
	Layer flower;
	long partiSend = 10;
	long lastP;

	public FeuArtifice(int particule, float x, float y, float dx, float dy,
			float gravity) {
		super();
		this.x = x;
		this.y = y;
		this.dx = dx;
		this.dy = dy;
		fire = new NodeArrayDyn<ParticuleFire>(ParticuleFire.class);
		flower = Layers.getFlower();
		dangle = (float) Math.PI / 20;
		this.gravity = gravity;
		this.particule = particule;
		this.zoom = 1;
	}

	@Override
	public synchronized void onActionProc() {
		fire.onAction();
		if (!exploded) {
			if (SystemClock.elapsedRealtime() - lastP >= partiSend) {
				lastP = SystemClock.elapsedRealtime();
				ParticuleFire pf = fire.allocate();
				if (pf != null) {
					pf.reset(fire, particule, x, y, dx, dy, gravity);
				}
			}
			angle += dangle;
			x += dx;
			y += dy;
			// The zoom eases by 1% of its gap to 0.2 each tick, so it goes from 1 to 0.992 and
			// then to about 0.984.
			zoom += (.2f-zoom)*.01f;
			// Because exploded is set inside explode, this test runs only until the first burst.
			if (y < Engine.getVirtualHeight() / 5) {
				explode();
			}
		}
	}

	public void explode() {
		exploded = true;
		int count = 15;
		for (int i = 0; i < count; i++) {
			ParticuleFire pf = fire.allocate();
			if (pf == null) {
				break;
			}
			// The angles i·π/15 for i = 0..14 fan over a half circle. The burst speed is twice the
			// rocket's speed, and the vertical part is divided by 3 to flatten the fan.
			// ParticuleFire.reset then turns each direction by π.
			double a = (Math.PI * i) / count;
			double d = Geom.dist(0, 0, this.dx, this.dy) * 2;
			float dx = (float) (Math.cos(a) * d);
			float dy = (float) (Math.sin(a) * d) / 3;
			pf.reset(fire, particule, x, y, dx, dy, gravity);
			pf.explosion = true;
		}
	}

	@Override
	public synchronized void onRenderProc() {
		fire.onRender();
		if (!exploded) {
			flower.drawXYAZ((int) x, (int) y, angle, zoom);
		}
	}
}
