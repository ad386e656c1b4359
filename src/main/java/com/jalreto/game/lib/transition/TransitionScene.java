package com.jalreto.game.lib.transition;

import com.elrinix.Engine;
import com.elrinix.node.Scene;

/**
 * A scene that animates in when entered (transition 0 to 1, then onShow). Disabling it while a
 * target scene is set animates it out, calls onHide and switches to the target. The back key
 * calls goBack on the action thread.
 */
public abstract class TransitionScene extends Scene {
	protected Transition t = new Transition();
	/** Scene switched to once this one is hidden. */
	protected Scene target;
	private volatile boolean backPressed;

	@Override
	public void onEnter() {
		super.onEnter();
		t.start(Transition.SHOW, 0);
		transition(0);
	}

	/** Runs on the UI thread: the step back is taken in the next onAction. */
	@Override
	public void onBackButton() {
		backPressed = true;
	}

	/** The back key. */
	public void goBack() {
	}

	@Override
	public void setEnabled(boolean b) {
		if (!b && target != null && isEnabled()) {
			if (t.state != Transition.HIDE)
				t.start(Transition.HIDE, 0);
			return;
		}
		super.setEnabled(b);
	}

	public boolean inTransition() {
		return t.state != Transition.IDLE;
	}

	public void onShow() {
	}

	public void onHide() {
	}

	/** Lays the scene out for progress p: 0 hidden, 1 at rest. */
	public abstract void transition(float p);

	@Override
	public void onAction() {
		if (backPressed) {
			backPressed = false;
			goBack();
		}
		// Children first, so their own hide animations end before this scene is left.
		super.onAction();
		int ended = t.step();
		if (t.running() || ended == Transition.SHOW || ended == Transition.HIDE)
			transition(t.p);
		if (ended == Transition.SHOW) {
			onShow();
		} else if (ended == Transition.HIDE) {
			super.setEnabled(false);
			onHide();
			Scene next = target;
			target = null;
			if (next != null)
				Engine.setScene(next);
		}
	}
}
