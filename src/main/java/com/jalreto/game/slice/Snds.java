/*
 * Wraps six sounds, fetched from SoundManager by index, in one-line play methods. The sounds are
 * fetched when the class is initialized, so SoundManager must be ready before the first call.
 */
package com.jalreto.game.slice;

import com.elrinix.Sound;
import com.elrinix.SoundManager;

public class Snds {
	
	
	private static Sound sndBtn = SoundManager.get(12);
	private static Sound sndHit = SoundManager.get(15);
	private static Sound sndCut = SoundManager.get(13);
	private static Sound sndLose = SoundManager.get(14);
	private static Sound sndWin = SoundManager.get(17);
	private static Sound sndVent = SoundManager.get(16);
	
	
	
	public static void sndBtn(){
		sndBtn.play();
	}
	
	public static void sndHit(){
		sndHit.play();
	}
	
	public static void sndCut(){
		sndCut.play();
	}
	
	public static void sndExplosion(){
		sndLose.play();
	}
	
	public static void sndGoodJob(){
		sndWin.play();
	}
	
	public static void sndVent(){
		sndVent.play();
	}
	
	/**
	 * Its body is empty, but any call to it initializes the class and so fetches the sounds.
	 */
	public static void load(){
		
	}
}
