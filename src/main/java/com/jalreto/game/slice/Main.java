/*
 * A SplashActivity set up with CutActivity, an image file name and two long timing values.
 */
package com.jalreto.game.slice;

import com.elrinix.SplashActivity;

public class Main extends SplashActivity {
	public Main(){
		super(CutActivity.class, "magmamobilegames.png", 400L, 2000L);
	}
}
