/*
 * Runs one play session: a game node, its timer, and overlay panels for pause, end of game and end
 * of pack, plus win and loss panels passed in later. On each onActionProc call it works out a
 * paused state from which overlays are visible. It then pauses or resumes the timer and re-enables
 * game input to match. goBack closes the topmost overlay or opens pause, and quit returns control
 * to the home scene. won and lost swap in a fresh pause panel and attach the given panel.
 */
package com.jalreto.game.slice.inGame;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.interfaces.ITouchable;
import com.jalreto.game.lib.transition.TransitionNode;
import com.jalreto.game.lib.transition.TransitionScene;
import com.jalreto.game.slice.App;
import com.jalreto.game.slice.Layers;
import com.jalreto.game.slice.uiNode.HomeScene;

public class GameScene extends TransitionScene implements ITouchable {

	HomeScene home;
	public Chrono chrono;
	public GameNode game;
	PauseNode pause;
	TransitionNode won;
	TransitionNode lost;
	EndGame endGame;
	EndPack endPack;

	/**
	 * Replaces the pause panel with a new, immediately hidden instance; won and lost call this
	 * before attaching their own panel.
	 */
	private void resetPause() {
		removeChild(pause);
		pause = new PauseNode(this);
		pause.hideNow();
		super.addChild(pause);
	}
	
	public GameScene(HomeScene home) {
		super();
		setHome(home);
		
		chrono = new Chrono();
		game = new GameNode(chrono, this);
		addChild(game);

		pause = new PauseNode(this);
		pause.hideNow();
		super.addChild(pause);
		
		endGame = new EndGame(this);
		endGame.hideNow();
		super.addChild(endGame);	
		
		endPack = new EndPack(this);
		endPack.hideNow();
		super.addChild(endPack);


	}

	public void setHome(HomeScene home) {
		this.home = home;
	}

	@Override
	public void onActionProc() {
		super.onActionProc();
		
		// won and lost stay null until won() or lost() is first called, hence the null checks
		// before reading their visibility.
		boolean isPause = false;
		if (pause.isVisible()
				|| (won != null && won.isVisible())
				|| endPack.isVisible() || endGame.isVisible()
				|| (lost != null && lost.isVisible()))
			isPause = true;

		if (chrono.active() && isPause)
			chrono.pause();

		// The timer restarts only when the game is neither won nor lost (lost == 0), no overlay is
		// up, and no tutorial is present.
		if (!chrono.active() && !game.won && game.lost == 0 && !isPause) {
			if (game.tuto == null)
				chrono.continue_();
		}

		// Undoes the setEnabled(false) applied by goBack, endGame, endPack, won and lost once
		// every overlay has gone.
		if (!isPause && !game.isEnabled()) {
			game.setEnabled(true);
		}

	}

	@Override
	public void goBack() {
		
		// Back presses are ignored while the scene or any panel is animating, so a panel is never
		// shown or hidden mid-transition.
		if (inTransition()
				|| (won != null && won.inTransition())
				|| (pause.isVisible() && pause.inTransition())
				|| endPack.inTransition() || endGame.inTransition()
				|| (lost != null && lost.inTransition()))
			return;

		// Checked in priority order: the win, end-pack and end-game panels quit to home, pause
		// only closes, the loss panel quits, and otherwise back opens pause and freezes game
		// input.
		if (won != null && won.isEnabled()) {
			won.hide();
			App.hideAds();
			quit();

		} else if (endPack.isEnabled()) {
			endPack.hide();
			quit();
		} else if (endGame.isEnabled()) {
			endGame.hide();
			quit();		

		} else if (pause.isVisible()) {
			pause.hide();

		} else if (lost != null && lost.isVisible()) {
			lost.hide();
			App.hideAds();
			quit();

		} else {
			pause.show();
			game.setEnabled(false);

		}
	}

	/**
	 * Makes home visible and enabled before hiding this scene and making home the engine's current
	 * scene.
	 */
	public void quit() {
		home.setEnabled(true);
		home.setVisible(true);
		this.setEnabled(false);
		this.setVisible(false);
		Engine.setScene(home);
	}

	@Override
	public void transition(float f) {
	}

	protected Layer getBg() {
		return Layers.getBg(0);
	}

	/**
	 * Hides every overlay at once without animation; the win panel is disabled and made invisible
	 * directly rather than through hideNow.
	 */
	public void showInGame() {
		pause.hideNow();

		if (won != null) {
			won.setEnabled(false);
			won.setVisible(false);
		}
		endPack.hideNow();
		endGame.hideNow();

		if (lost != null)
			lost.hideNow();

		game.setEnabled(true);
		game.setVisible(true);
	}

	public void resume() {
		if (!pause.inTransition() && pause.isVisible())
			pause.hide();
	}

	public void endGame() {
		endGame.show();
		game.setEnabled(false);
	}

	public void endPack() {
		endPack.show();
		game.setEnabled(false);
	}

	public void hideEndPack() {
		endPack.hide();
	}

	public void hideEndGame() {
		endGame.hide();
	}

	/**
	 * The previous win panel is detached first; the new one is shown and attached only if it is
	 * neither animating nor already enabled.
	 */
	public void won(TransitionNode won) {
		resetPause();
		if (this.won != null) {
			removeChild(this.won);
		}
		this.won = won;
		if (!this.won.inTransition() && !this.won.isEnabled()) {
			game.setEnabled(false);
			this.won.show();
			addChild(this.won);
		}
	}

	/**
	 * Same flow as won, except that the timer is paused here as well.
	 */
	public void lost(TransitionNode lost) {
		resetPause();
		if (this.lost != null) {
			removeChild(this.lost);
		}
		this.lost = lost;
		if (!this.lost.inTransition() && !this.lost.isEnabled()) {
			game.setEnabled(false);
			chrono.pause();
			this.lost.show();
			addChild(this.lost);
		}
	}

	@Override
	public boolean onProcessTouchDown(int tx, int ty) {

		return false;
	}

	@Override
	public boolean onProcessTouchMove(int tx, int ty) {

		return false;
	}

	@Override
	public boolean onProcessTouchUp(int tx, int ty) {

		return false;
	}

	/**
	 * The type argument is ignored; only a Runnable param does anything.
	 */
	@Override
	public void onCall(int type, Object param) {

		if (param instanceof Runnable) {
			((Runnable) param).run();
		}
	}

	/**
	 * The background is drawn before the children so it stays beneath them.
	 */
	@Override
	public void onRender() {
		getBg().draw();
		super.onRender();
	}
}
