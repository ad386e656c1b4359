/*
 * Implements one pooled firework particle, created disabled and hidden and brought back to life by
 * reset. Reset reverses the given velocity by π plus a random jitter of up to π/100 and keeps its
 * magnitude. Each action tick moves the particle, adds gravity to dy and shrinks its scale. Every
 * 350 ms it spawns a smaller child from the same pool. The particle switches itself off when it
 * falls below the virtual height or its scale drops under 0.1.
 */
package com.jalreto.game.slice.artifice;

import android.os.SystemClock;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.arrays.NodeArrayDyn;
import com.elrinix.node.Node;
import com.jalreto.game.lib.geom.Geom;
import com.jalreto.game.slice.Layers;

import java.util.Random;

public class ParticuleFire extends Node {
	float x;
	float y;
	float dx;
	float dy;
	float angle;
	float dangle;
	NodeArrayDyn<ParticuleFire> fire;
	float scale;
	float gravity;
	static Layer[] particules = new Layer[] { Layers.getParticule(0),
			Layers.getParticule(1), Layers.getParticule(2) };
	long lastP;
	long partiSend = 350;
	public boolean explosion;
	Layer particule;
	int particulei;
	int height;

	final static Random random = new Random();

	public ParticuleFire() {
		super();
		// The virtual height is read once at construction and later serves as the lower bound of
		// the visible area.
		height = Engine.getVirtualHeight();
		this.setEnabled(false);
		this.setVisible(false);
	}

	public void reset(NodeArrayDyn<ParticuleFire> fire, int particule,
			float x, float y, float dx, float dy, float gravity) {
		this.fire = fire;
		explosion = false;
		particulei = particule;
		this.particule = particules[particulei];
		
		// Callers that want the particle to keep their direction pass a negated velocity, which
		// this added π turns back, as the child spawn below does.
		double a = Geom.angular(dx, dy) + random.nextDouble() * Math.PI / 100
				+ Math.PI;
		double d = Geom.dist(0, 0, dx, dy);
		this.x = x;
		this.y = y;
		this.dx = (float) (Math.cos(a) * d);
		this.dy = (float) (Math.sin(a) * d);
		this.scale = 1;
		this.gravity = gravity;
		dangle = (float) Math.PI / 20;
		angle = random.nextFloat() * (float) Math.PI * 2;
		lastP = SystemClock.elapsedRealtime();
	}

	@Override
	public void onActionProc() {
		if (y > height) {
			setEnabled(false);
		} else {
			x += dx;
			y += dy;
			dy += gravity;
			// Trail particles lose 10% of their scale per tick. Explosion particles multiply their
			// scale by its own square root, so a scale of 0.81 becomes 0.729 in one step.
			if (!explosion)
				scale *= .9f;
			else
				scale *= (float) Math.sqrt(scale);
			angle += dangle;
			// Once the scale is below 0.1 the particle stops both acting and drawing. Leaving the
			// screen by height only disables it.
			if (scale < .1) {
				enabled = false;
				visible = false;
			} else if (SystemClock.elapsedRealtime()-lastP>=partiSend) {
				lastP = SystemClock.elapsedRealtime();
				ParticuleFire pf = fire.allocate();
				if (pf != null) {
					// The negated velocity is flipped back by reset, so the child trails along the
					// parent's heading at 90% of its scale.
					pf.reset(fire, particulei, x, y, -dx, -dy, gravity);
					pf.scale = scale*.9f;
				}
			}
		}
	}

	@Override
	public void onRenderProc() {
		particule.drawXYAZ((int) x, (int) y, angle, scale);
	}
}
