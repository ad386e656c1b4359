package com.jalreto.game.lib.transition;

import com.elrinix.ui.Control;

/**
 * A control that animates in and out: transition(p) is driven from 0 to 1 on show and back to 0
 * on hide; onShow and onHide run when those end. A hidden node is invisible and disabled.
 */
public abstract class TransitionNode extends Control {
	public Transition t = new Transition();
	protected String name;

	public TransitionNode(String name) {
		this.name = name;
	}

	/** Makes the node visible and enabled and animates it in. */
	public void show() {
		setVisible(true);
		setEnabled(true);
		t.start(Transition.SHOW, 0);
		transition(0);
	}

	/** Calls show() after delay ms; the node counts as in transition meanwhile. */
	public void showIn(long delay) {
		if (delay <= 0)
			show();
		else
			t.start(Transition.WAIT, delay);
	}

	/** Animates the node out; a node already hidden only drops a pending showIn. */
	public void hide() {
		if (t.state == Transition.HIDE)
			return;
		if (!isVisible() && t.state != Transition.SHOW) {
			t.state = Transition.IDLE;
			return;
		}
		t.start(Transition.HIDE, 0);
	}

	/** Hides at once, without animation and without onHide. */
	public void hideNow() {
		t.state = Transition.IDLE;
		t.p = 0;
		setVisible(false);
		setEnabled(false);
	}

	public boolean inTransition() {
		return t.state != Transition.IDLE;
	}

	public void onShow() {
	}

	public void onHide() {
	}

	/** Lays the node out for progress p: 0 hidden, 1 at rest. */
	public abstract void transition(float p);

	@Override
	public void onAction() {
		// Driven here, not in onActionProc: some nodes override that without super, and a
		// pending showIn must run while the node is still disabled.
		int ended = t.step();
		if (t.running() || ended == Transition.SHOW || ended == Transition.HIDE)
			transition(t.p);
		if (ended == Transition.WAIT) {
			show();
			// again, for what the subclass's show() has built after super.show()
			transition(t.p);
		} else if (ended == Transition.SHOW) {
			onShow();
		} else if (ended == Transition.HIDE) {
			setVisible(false);
			setEnabled(false);
			onHide();
		}
		super.onAction();
	}
}
