/*
 * Moves a ball inside the main polygon p and bounces it off that polygon and the obstacle
 * polygons. Each tick it asks every polygon for the collision value along speed, using radius
 * r·speedFactor, where 0 means no hit. The smallest hit decides which bounce runs and feeds the
 * shared Collision sprite; with no hit, the ball advances by half its scaled speed. Callers must
 * call reset and set before the first tick, because these supply the layers, zoom, polygons and
 * gameNode.
 */
package com.jalreto.game.slice.ball;

import android.os.SystemClock;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.node.Node;
import com.jalreto.game.lib.geom.Geom;
import com.jalreto.game.lib.geom.MPolygon;
import com.jalreto.game.lib.geom.Vec;
import com.jalreto.game.slice.Layers;
import com.jalreto.game.slice.inGame.GameNode;

public class Ball extends Node {
	public Vec pos;
	public Vec speed;

	public MPolygon p;
	public float r;
	public MPolygon[] obstacles;
	float speedFactor;
	/**
	 * Counts recent bounces: each bounce adds 3 and each free move subtracts 1. While it is
	 * nonzero, speedFactor stops easing toward the game's value.
	 */
	int cantgo;
	public Collision collision;
	Layer reflet;
	float angle;
	Layer ball;
	public int heightBall2;
	public boolean dead;

	public Ball(Collision c) {
		super();
		collision = c;
		pos = new Vec();
		speed = new Vec();
	}

	public void set(GameNode gameNode) {
		this.gameNode = gameNode;
	}

	float dangle = (float) Math.PI / 100;
	float collisionTime;
	GameNode gameNode;

	@Override
	public void onActionProc() {
		angle += dangle;
		if (cantgo == 0)
			speedFactor += (gameNode.speedFactor - speedFactor) / 50f;
		if (dead)
			speedFactor = 0;

		float pcut = this.p.collision(pos, speed, r * speedFactor, null);
		boolean typecut = pcut != 0;
		MPolygon pColl = null;
		float dist = 0;
		for (MPolygon p : obstacles) {
			float t = p.collision(pos, speed, r * speedFactor, null);
			if (t != 0 && (pColl == null || t < dist)) {
				pColl = p;
				dist = t;
			}
		}
		// Example: with a wall hit at 0.6 and an obstacle hit at 0.4, the obstacle bounces. With
		// the wall at 0.3, pColl is cleared and the wall bounces. With no wall hit (pcut 0), the
		// obstacle is kept.
		if (dist < pcut && pColl != null)
			typecut = false;
		else
			if (pcut != 0)
				pColl = null;


		if (!typecut) {
			if (pColl == null) {
				pos.x += speed.x * speedFactor / 2;
				pos.y += speed.y * speedFactor / 2;
				if (cantgo > 0)
					cantgo--;
				return;
			} else {
				pColl.collision(pos, speed, r * speedFactor, collision);
				cantgo += 3;
			}
		} else {
			this.p.collision(pos, speed, r * speedFactor, collision);
			// The wall is hit from inside the polygon, so the impact sprite is turned by π to face
			// inward.
			collision.inverse();
			cantgo += 3;
		}

		// Consecutive bounces without free moves push cantgo up. After four of them (12), the
		// speed is halved on each further bounce. After eleven (33), the direction is re-rolled at
		// random and the magnitude is kept.
		if (cantgo > 10)
			speedFactor *= .5;
		
		if (cantgo > 30) {
			float vitesse = speed.distance(); 
			float angle = (float) (Math.random()*Math.PI*2);
			speed.x = (float) Math.cos(angle)*vitesse;
			speed.y = (float) Math.sin(angle) * vitesse;
		}
	}

	public float angle() {
		return Geom.angular(-speed.x, -speed.y);
	}

	@Override
	public void onRenderProc() {
		float x, y;
		if (gameNode.lost==0 || dead) {
			x = pos.x;
			y = pos.y;
		} else {
			// After a loss, the drawn position moves away from the screen centre by the offset
			// times the squared seconds elapsed. At 2 s, a ball 100 px right of centre is drawn
			// 500 px right.
			float diflost = (SystemClock.elapsedRealtime()-gameNode.lostTime)/1000f;
			float difx = pos.x - Engine.getVirtualWidth()/2;
			float dify = pos.y - Engine.getVirtualHeight()/2;
			difx *= diflost*diflost;
			dify *= diflost*diflost;
			x = pos.x + difx;
			y = pos.y + dify;
		}
		ball.drawXYAZ((int) x, (int) y, angle, zoom);
		reflet.drawXYAZ((int) x, (int) y, 0, zoom);
	}

	float zoom;

	public void setR(float r) {
		this.r = r;
		// The zoom scales the sprite so that half its height, times ballMargin, equals r.
		zoom = r / heightBall2 / Layers.ballMargin;
	}

	public void reset(MPolygon p, float r, MPolygon[] obstacles) {
		this.p = p;
		this.obstacles = obstacles;
		cantgo = 0;
		reflet = Layers.getLightBall();
		ball = Layers.getBall();
		heightBall2 = ball.getHeight() / 2;
		setR(r);
		dead = false;
		speedFactor = 1;
	}

	/**
	 * Intersects the segment's line with the movement line from pos to pos+speed. The crossing
	 * point read back from Geom must lie in the segment's bounding box and within r of pos.
	 */
	public boolean collisionSeg(int left, int top, int right, int bottom) {
		boolean coll;
		coll = Geom.collisionLine(left, top, right, bottom, pos.x, pos.y, pos.x
				+ speed.x, pos.y + speed.y);
		if (!coll)
			return false;
		if (Geom.getCollisionX() < Math.min(left, right))
			return false;
		if (Geom.getCollisionX() > Math.max(left, right))
			return false;
		if (Geom.getCollisionY() < Math.min(top, bottom))
			return false;
		if (Geom.getCollisionY() > Math.max(top, bottom))
			return false;
		float dist = Geom.dist(pos.x, pos.y, Geom.getCollisionX(),
				Geom.getCollisionY());
		return dist <= r;
	}

	/**
	 * Marking the ball dead forces speedFactor to 0 on the next tick and draws it without the
	 * lost-screen spread.
	 */
	public void kill() {
		dead = true;
		gameNode.ballTouch();
		ball = Layers.getDeadBall();
	}

	public void setLayer(Layer ball) {
		this.ball = ball;
	}
}
