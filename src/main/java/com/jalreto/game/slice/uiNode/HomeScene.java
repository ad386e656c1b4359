/*
 * Hosts the out-of-game menu: a background, sliding decor and logo, and child nodes for home,
 * settings, game mode, the pack selector, per-pack level lists and a quit prompt. The constructor
 * adds each node hidden and disabled, and onShow reveals home. The goto and select methods hide
 * one node while showing the next, and goBack maps the back action onto the same moves, doing
 * nothing while a node is animating. Starting a level loads in-game layers, builds a GameScene as
 * target and disables this scene; calling setEnabled(true) on the scene unloads those layers
 * again.
 */
package com.jalreto.game.slice.uiNode;

import com.elrinix.Engine;
import com.elrinix.node.Sprite;
import com.jalreto.game.lib.BrokenSprite;
import com.jalreto.game.lib.transition.Transition;
import com.jalreto.game.lib.transition.TransitionScene;
import com.jalreto.game.slice.App;
import com.jalreto.game.slice.Conf;
import com.jalreto.game.slice.Layers;
import com.jalreto.game.slice.inGame.GameScene;
import com.jalreto.game.slice.uiNode.progression.Progression;

public class HomeScene extends TransitionScene {
	float logoX = 0;
	/**
	 * Logo top, scaled from 5; HomeNode reads logoY and the logo's height in its constructor, and
	 * field initialisers set both before the constructor body runs.
	 */
	float logoY = (Engine.scalef(5));

	BrokenSprite logo = new BrokenSprite(Layers.getLogo(), 2, 3);
	
	float leftX;
	float leftY;
	Sprite left;
	float rightX;
	float rightY;
	Sprite right;
	float bottomX;
	float bottomY;
	Sprite bottom;
	
	HomeNode home;
	Settings settingsNode;
	SelectGameModeNode gameMode;
	public Selector selector;
	QuitNode quit;
	
	/**
	 * Level lists per pack, sized Progression.nPack; entries stay null until getPack or selectPack
	 * creates them.
	 */
	public SelectorLvl[] pack;

	public HomeScene() {
		logo.setX(0);
		logo.setY(logoY);

		//decor settings
		leftX = Layers.getHomeGauche().getWidth() / 2;
		leftY = Engine.getVirtualHeight() / 4;
		left = Sprite.create();
		left.setLayer(Layers.getHomeGauche());
		left.setWidth(left.getLayer().getWidth());
		left.setHeight(left.getLayer().getHeight());
		left.setX(leftX);
		left.setY(leftY);

		rightX = Engine.getVirtualWidth()
				- (Layers.getHomeDroite().getWidth() / 2);
		rightY = (Engine.getVirtualHeight() / 2);
		right = Sprite.create();
		right.setLayer(Layers.getHomeDroite());
		right.setWidth(right.getLayer().getWidth());
		right.setHeight(right.getLayer().getHeight());
		right.setX(rightX);
		right.setY(rightY);

		bottomX = Layers.getHomeBas().getWidth() / 2;
		bottomY = Engine.getVirtualHeight() - (Layers.getHomeBas().getHeight() / 2);
		bottom = Sprite.create();
		bottom.setLayer(Layers.getHomeBas());
		bottom.setX(bottomX);
		bottom.setY(bottomY);
		bottom.setWidth(bottom.getLayer().getWidth());
		bottom.setHeight(bottom.getLayer().getHeight());

		// HomeNode's settings button reads settingsNode only when touched, so building
		// settingsNode after home is fine.
		home = new HomeNode(this);
		settingsNode = new Settings(this); //settings menu
		gameMode = new SelectGameModeNode(this); //game mode menu

		addChild(left);
		addChild(right);
		addChild(bottom);

		addChild(logo);
		addChild(home);
		addChild(settingsNode);
		addChild(gameMode);

		// This goes through the override below, so building the scene also unloads in-game layers.
		setEnabled(true);
		settingsNode.setVisible(false);
		settingsNode.setEnabled(false);
		gameMode.setVisible(false);
		gameMode.setEnabled(false);
		home.setVisible(false);
		home.setEnabled(false);

		selector = new Selector(this);
		selector.setVisible(false);
		selector.setEnabled(false);
		addChild(selector);

		quit = new QuitNode(this);
		quit.setVisible(false);
		quit.setEnabled(false);
		addChild(quit);
		pack = new SelectorLvl[Progression.nPack];

	}

	@Override
	public void onShow() {
		super.onShow();
		home.show();
	}

	@Override
	public void onHide() {
		App.hideAds();
		App.hideBannerAds();
		super.onHide();
	}

	@Override
	public void goBack() {
		// Back is ignored while any node, including any pack list already created, is
		// mid-transition.
		if (settingsNode.inTransition() || home.inTransition()
				|| selector.inTransition() || gameMode.inTransition()
				|| quit.inTransition())
			return;
		for (int i = 0; i < pack.length; i++) {
			if (pack[i] != null && pack[i].inTransition())
				return;
		}
		// The first enabled node decides: settings and game mode return to home, home opens the
		// quit prompt, the selector returns to game mode, and the quit prompt resumes home.
		if (settingsNode.isEnabled()) {
			settingsNode.hide();
			home.showIn(Transition.timeAnim);
		} else if(home.isEnabled()){
			pause();
		} else if (selector.isEnabled()) {
			selector.hide();
			gameMode.showIn(Transition.timeAnim);
		} else if (gameMode.isEnabled()) {
			gameMode.hide();
			home.showIn(Transition.timeAnim);
		} else if(quit.isEnabled()){
			resume();
		}
		// Separately, any enabled pack list is closed and the pack selector shown again.
		for (int i = 0; i < pack.length; i++) {
			if (pack[i] != null && pack[i].isEnabled()) {
				pack[i].hide();
				selector.showIn(Transition.timeAnim);
			}
		}

	}

	public void pause(){
		home.hide();
		quit.show();
	}

	public void resume(){
		home.show();
		quit.hide();
	}

	public void gotoChooseLvl() {
		gameMode.hide();
		selector.showIn(Transition.timeAnim);
	}

	public void gotoChooseGameMode() {
		home.hide();
		gameMode.showIn(Transition.timeAnim);
	}

	public void load() {
		if (!Conf.loaded)
			Conf.load();
	}

	@Override
	public void setEnabled(boolean _b) {
		super.setEnabled(_b);
		if (_b) {
			Layers.inGameUnLoad();
		}
	}

	public void gotoInGame(int _pack, int _lvl) {
		// In-game layers load before the GameScene is built; setEnabled(true) on this scene
		// unloads them on return.
		Layers.inGameLoad();
		GameScene gs = new GameScene(this);
		gs.game.setLvl(_pack, _lvl);
		gs.showInGame();
		target = gs;
		// Closes the pack list the level was launched from.
		for (int i = 0; i < pack.length; i++) {
			if (pack[i] != null && pack[i].isEnabled()) {
				pack[i].hide();
			}
		}
		// Calls the base method directly; the override only adds work when enabling.
		super.setEnabled(false);
	}
	
	public void gotoInGame() {
		Layers.inGameLoad();
		GameScene gs = new GameScene(this);
		// Same sequence as the level version, but in arcade mode and without closing pack lists.
		gs.game.setArcade();
		gs.showInGame();
		target = gs;
		super.setEnabled(false);
	}

	@Override
	public void transition(float t) {
		// At t 1 the logo factor is 0 and the decor sits at rest.
		logo.factor=(1f-t);
		factorDecor(t);
	}
	
	/**
	 * Each piece is pushed off by its own size times (1 - t): bottom downward, left leftward,
	 * right rightward. E.g. t 0.25 moves left by three quarters of its width.
	 */
	public void factorDecor(float t){
		bottom.setX(bottomX);
		bottom.setY(bottomY+(bottom.getHeight()*(1f-t)));
		left.setX(leftX-(left.getWidth()*(1f-t)));
		left.setY(leftY);
		right.setX(rightX+(right.getWidth()*(1f-t)));
		right.setY(rightY);
	}

	@Override
	public void onCall(int _msg, Object _payload) {
		if (_payload instanceof Runnable) {
			Runnable run = (Runnable) _payload;
			run.run();
		}
	}

	/**
	 * Returns null for an index outside 0..pack.length-1. Otherwise it creates the list, hidden
	 * and disabled, on the first request and reuses it afterwards.
	 */
	public SelectorLvl getPack(int _num){
		SelectorLvl sl = null;
		if(_num<pack.length&&_num>=0){
			if(pack[_num]==null){
				pack[_num] = new SelectorLvl(_num,this);
				pack[_num].setVisible(false);
				pack[_num].setEnabled(false);
				addChild(pack[_num]);
			}
			sl=pack[_num];
		}
		return sl;
	}
	
	/**
	 * Same lazy creation as getPack but without the range check, so _num must be a valid index.
	 * The list is shown, then the selector hidden.
	 */
	public void selectPack(int _num){

		if(pack[_num]==null){
			pack[_num]=new SelectorLvl(_num,this);
			pack[_num].setVisible(false);
			pack[_num].setEnabled(false);
			addChild(pack[_num]);
			pack[_num].showIn(Transition.timeAnim);
		}else{
			pack[_num].showIn(Transition.timeAnim);
		}
		selector.hide();
	}
	
	@Override
	public void onRender(){
		// The background is drawn before super.onRender so the children render over it.
		Layers.getBgHome().draw();
		super.onRender();
	}
}
