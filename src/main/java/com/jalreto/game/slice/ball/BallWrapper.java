/*
 * Pairs a ball with its impact sprite as two children, sharing the Collision instance that the
 * ball reports its bounces to.
 */
package com.jalreto.game.slice.ball;

import com.elrinix.node.Container;

public class BallWrapper extends Container {
	public Collision collision;
	public Ball ball;

	public BallWrapper() {
		collision = new Collision();
		ball = new Ball(collision);
		addChild(collision);
		addChild(ball);
	}
}
