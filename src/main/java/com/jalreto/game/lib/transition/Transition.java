package com.jalreto.game.lib.transition;

import android.os.SystemClock;

/**
 * Animation state of one node or scene: waiting for a delayed show, showing (progress 0 to 1)
 * or hiding (progress back to 0), over thistimeAnim ms.
 */
public class Transition {
	/** Default duration of a show or hide, in ms. */
	public static long timeAnim = 400;
	/** This node's duration, in ms. */
	public long thistimeAnim = timeAnim;

	static final int IDLE = 0, WAIT = 1, SHOW = 2, HIDE = 3;
	int state = IDLE;
	long t0;
	float p, p0;

	void start(int newState, long delay) {
		if (newState == HIDE)
			p0 = state == SHOW ? p : 1f;
		else if (newState == SHOW)
			p = 0f;
		state = newState;
		t0 = SystemClock.uptimeMillis() + delay;
	}

	boolean running() {
		return state == SHOW || state == HIDE;
	}

	/**
	 * Moves the progress p on to the current time. Returns the phase that has just ended (WAIT,
	 * SHOW or HIDE), else IDLE.
	 */
	int step() {
		if (state == IDLE)
			return IDLE;
		long e = SystemClock.uptimeMillis() - t0;
		if (state == WAIT) {
			if (e < 0)
				return IDLE;
			state = IDLE;
			return WAIT;
		}
		float d = thistimeAnim > 0 ? e / (float) thistimeAnim : 1f;
		p = state == SHOW ? Math.min(1f, d) : Math.max(0f, p0 - d);
		if ((state == SHOW && p < 1f) || (state == HIDE && p > 0f))
			return IDLE;
		int ended = state;
		state = IDLE;
		return ended;
	}
}
