/*
 * Maps the game's graphics to Layer objects, mostly by fetching a fixed LayerManager index on each
 * call. Six in-game layers are instead created by inGameLoad and cached in static fields. getBall
 * and getParticule(int) choose among three layers by a remainder of 3.
 */
package com.jalreto.game.slice;

import com.elrinix.Layer;
import com.elrinix.LayerManager;

public class Layers 
{
	/**
	 * The six in-game layer fields stay null until inGameLoad runs, and their getters return
	 * whatever is stored without loading anything.
	 */
	static Layer border;
	static Layer board;
	static Layer metal;
	static Layer metalBorder;
	static Layer obstacle;
	static Layer obstacleBorder;
	/**
	 * Call counter shared by getBall and getBall2; it only ever goes up, so consecutive calls
	 * cycle through the three ball layers.
	 */
	static int nBall = 0;//pour faire alterner les couleurs des ball...
	public static float ballMargin = 0.7f;


	/**
	 * Increments nBall, then picks a layer: remainder 1 gives layer 3, remainder 2 gives layer 4,
	 * and remainder 0 keeps layer 2. Starting from 0, calls return layers 3, 4, 2, 3, 4, 2. The
	 * null branch is reached only by a negative remainder, which needs the counter to pass
	 * Integer.MAX_VALUE.
	 */
	public static Layer getBall(){
		nBall++;
		Layer b = LayerManager.get(2);
		Layer bb1 = LayerManager.get(3);
		Layer br2 = LayerManager.get(4);
		if(nBall%3 == 1)b = bb1;
		else if(nBall%3 == 2)b = br2;
		else if(nBall%3 != 0)b = null;
		
		return b;
	}
	/**
	 * Delegates to getBall, so it advances the same shared counter.
	 */
	public static Layer getBall2(){
		return getBall();
	}
	public static Layer getDeadBall(){
		Layer b = LayerManager.get(5);
		return b;
	}
	public static Layer getLightBall(){
		Layer b = LayerManager.get(6);
		return b;
	}
	
	
	
	/**
	 * numLvl is not read, so every level gets layer 1, the same layer the home, good-job and
	 * end-of-pack backgrounds return.
	 */
	public static Layer getBg(int numLvl){
		Layer bg = LayerManager.get(1);
		return bg;
	}
	public static Layer getBgHome(){
		Layer bg = LayerManager.get(1);
		return bg;
	}
	public static Layer getBgGoodJob(){
		return getBgHome();
	}
	public static Layer getEndPack(){//BG for end of a pack
		return getBgHome();
	}
	
	/**
	 * Must run before the in-game getters below are used. Each call creates new layers through
	 * createUniqueFromK and replaces the cached ones.
	 */
	public static void inGameLoad(){
		border = Layer.createUniqueFromK(19);
		board = Layer.createUniqueFromK(23);
		metalBorder = Layer.createUniqueFromK(22);
		metal = Layer.createUniqueFromK(21);
		obstacle = Layer.createUniqueFromK(18);
		obstacleBorder = Layer.createUniqueFromK(20);
	}
	public static void inGameUnLoad(){
	}
	
	public static Layer getMetal(){
		return metal;
	}
	public static Layer getMetalBorder(){
		return metalBorder;
	}
	public static Layer getBoard(){
		return board;
	}
	public static Layer getBorder(){
		return border;
	}
	public static Layer getObstacle(){
		return obstacle;
	}
	public static Layer getObstacleBorder(){
		return obstacleBorder;
	}
	
	
	
	/**
	 * In every On/Off pair in this class the on layer's index is one above the off layer's, for
	 * example 29 and 28 here.
	 */
	public static Layer getBtnOn(){
		Layer b = LayerManager.get(29);
		return b;
	}
	public static Layer getBtnOff(){
		Layer b = LayerManager.get(28);
		return b;
	}
	public static Layer getBtnOn2(){
		Layer b = LayerManager.get(31);
		return b;
	}
	public static Layer getBtnOff2(){
		Layer b = LayerManager.get(30);
		return b;
	}
	public static Layer getBtnSmallOn(){
		Layer b = LayerManager.get(33);
		return b;
	}
	public static Layer getBtnSmallOff(){
		Layer b = LayerManager.get(32);
		return b;
	}
		public static Layer getBtnPlayOn(){
		Layer b = LayerManager.get(43);
		return b;
	}
	
	public static Layer getBtnPlayOff(){
		Layer b = LayerManager.get(42);
		return b;
	}

	public static Layer getCoupe(){
		Layer b = LayerManager.get(7);
		return b;
	}
	
	public static Layer getImpact(){
		Layer b = LayerManager.get(8);
		return b;
	}
	
	public static Layer getLogo(){
		Layer b = LayerManager.get(57);
		return b;
	}
	
	
	
	public static Layer getCoupeOn(){
		Layer b = LayerManager.get(37);
		return b;
	}
	public static Layer getCoupeOff(){
		Layer b = LayerManager.get(36);
		return b;
	}
	
	public static Layer getFacebookOn(){
		Layer b = LayerManager.get(39);
		return b;
	}
	public static Layer getFacebookOff(){
		Layer b = LayerManager.get(38);
		return b;
	}
	
	
	
	public static Layer getSettingsOn(){
		Layer b = LayerManager.get(47);
		return b;
	}
	public static Layer getSettingsOff(){
		Layer b = LayerManager.get(46);
		return b;
	}
	
	
	public static Layer getCheckBoxOn(){
		Layer b = LayerManager.get(51);
		return b;
	}
	public static Layer getCheckBoxOff(){
		Layer b = LayerManager.get(50);
		return b;
	}
	
	
	public static Layer getShareOn(){
		Layer b = LayerManager.get(49);
		return b;
	}
	public static Layer getShareOff(){
		Layer b = LayerManager.get(48);
		return b;
	}
	
	public static Layer getHomeBas(){
		Layer b = LayerManager.get(53);
		return b;
	}
	public static Layer getHomeDroite(){
		Layer b = LayerManager.get(54);
		return b;
	}
	public static Layer getHomeGauche(){
		Layer b = LayerManager.get(55);
		return b;
	}
	public static Layer getBoxBg(){
		Layer b = LayerManager.get(26);
		return b;
	}
	
	public static Layer getBoxGoodJob(){
		Layer b = LayerManager.get(52);
		return b;
	}
	
	public static Layer getNextOn(){
		Layer b = LayerManager.get(41);
		return b;
	}
	public static Layer getNextOff(){
		Layer b = LayerManager.get(40);
		return b;
	}
	public static Layer getRetryOn(){
		Layer b = LayerManager.get(45);
		return b;
	}
	public static Layer getRetryOff(){
		Layer b = LayerManager.get(44);
		return b;
	}
	
	public static Layer getStarOn(){
		Layer b = LayerManager.get(65);
		return b;
	}
	public static Layer getStarOff(){
		Layer b = LayerManager.get(64);
		return b;
	}
	
	
	public static Layer getBgInterface1(){
		return LayerManager.get(24);
	}
	public static Layer getBgInterface2(){
		return LayerManager.get(25);
	}
	/**
	 * Gives the same layer the overload below returns for ids divisible by 3.
	 */
	public static Layer getParticule(){
		return LayerManager.get(11);
	}
	public static Layer getPackVignetteLocked(){
		return LayerManager.get(60);
	}
	public static Layer getPackVignetteUnLocked(){
		return LayerManager.get(61);
	}
	public static Layer getPackVignetteFinished(){
		return LayerManager.get(59);
	}
	public static Layer getSmallStarOn(){
		return LayerManager.get(63);
	}
	public static Layer getSmallStarOff(){
		return LayerManager.get(62);
	}
	public static Layer getLvl(){
		return LayerManager.get(58);
	}
	public static Layer getFlower(){
		return LayerManager.get(56);
	}
	/**
	 * Uses the same remainder rule as getBall, but keyed by the caller's id instead of a counter:
	 * id 4 gives layer 9, 5 gives layer 10, and 6 gives layer 11. A negative id not divisible by
	 * 3, such as -1, leaves a negative remainder and returns null.
	 */
	public static Layer getParticule(int id) {
		Layer p = LayerManager.get(11);
		Layer pe1 = LayerManager.get(9);
		Layer pe3 = LayerManager.get(10);
		if(id%3 == 1)p = pe1;
		else if(id%3 == 2)p = pe3;
		else if(id%3 != 0)p = null;
		return p;
	}
	
	public static Layer getAppOfDay(){
		return LayerManager.get(27);
	}
	
	
	
	public static Layer getTuto1(){
		return LayerManager.get(66);
	}
	
	public static Layer getTuto2(){
		return LayerManager.get(67);
	}
	

}
