package com.jalreto.game.lib;

import com.elrinix.Application;
import com.elrinix.Engine;

/**
 * Engine application with the helpers the game reaches statically: SDK level and the Facebook page.
 */
public abstract class GameApplication extends Application {

	public static int sdkVersion() {
		return Engine.getAndroidSDKVersion();
	}

	/**
	 * Called from the action thread: the browser intent is started on the UI thread.
	 */
	public static void showFacebookPage(String from) {
		Engine.track("Facebook/" + from);
		Engine.postRunnable(new Runnable() {
			@Override
			public void run() {
				Engine.showFacebookPage();
			}
		});
	}
}
