package com.jalreto.game.slice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.elrinix.AdManager;
import com.elrinix.Engine;
import com.elrinix.Parameters;
import com.elrinix.node.Scene;
import com.jalreto.game.lib.GameApplication;
import com.jalreto.game.slice.uiNode.HomeScene;

/**
 * The game's application: engine parameters, sounds, interstitial slot 0, ad placements and the
 * anti-aliasing setting (read by the engine when the activity is created).
 */
public class App extends GameApplication {
	private static final String PREF_ANTIALIASING = "PrefAntiAliasing";

	private final Parameters parameters = new Parameters() {
		@Override
		public int getVirtualWidth() {
			return 480;
		}

		@Override
		public int getVirtualHeight() {
			return 800;
		}

		@Override
		public int getRendererType() {
			return Engine.RENDERER_CANVAS;
		}

		@Override
		public boolean useAntialiasing() {
			return getAntiAliasing();
		}

		@Override
		public boolean getTracker_Enable() {
			return true;
		}

		@Override
		public String getTracker_ApiKey() {
			return "UA-SLICE-1";
		}

		@Override
		public boolean getRenderCounterEnabled() {
			return true;
		}

		@Override
		public String getPackName() {
			return "main";
		}

		@Override
		public Scene getRootScene() {
			return new HomeScene();
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// Slot 0, created by AdManager once the activity exists.
		AdManager.addInterstitialSlot("interstitial", new myinterstitialListener());
	}

	@Override
	public Parameters getParameters() {
		return parameters;
	}

	@Override
	public void onEngineInitialize() {
		Snds.load();
	}

	public static void showBannerAds() {
		AdManager.showAd(AdManager.AD_BANNER);
	}

	public static void hideBannerAds() {
		AdManager.hideAd(AdManager.AD_BANNER);
	}

	public static void showCenterAds() {
		AdManager.showAd(AdManager.AD_CENTER);
	}

	public static void showBottomAds() {
		AdManager.showAd(AdManager.AD_BOTTOM);
	}

	/**
	 * Hides the centre and bottom placements; the banner has its own hide.
	 */
	public static void hideAds() {
		AdManager.hideAd(AdManager.AD_CENTER);
		AdManager.hideAd(AdManager.AD_BOTTOM);
	}

	public static boolean getAntiAliasing() {
		return Engine.getPrefBoolean(PREF_ANTIALIASING, true);
	}

	/**
	 * Stores the choice; when it differs from the running value, asks (on the UI thread) to
	 * restart, since the engine reads it only when the activity is created.
	 */
	public static void setAntiAliasing(boolean value) {
		Engine.setPrefBoolean(PREF_ANTIALIASING, value);
		if (value != Engine.rendererAntialiasing) {
			Engine.postRunnable(new Runnable() {
				@Override
				public void run() {
					askRestart();
				}
			});
		}
	}

	private static void askRestart() {
		Activity a = Engine.getActivity();
		if (a == null || a.isFinishing())
			return;
		new AlertDialog.Builder(a).setTitle(R.string.res_hdgraphics).setMessage(R.string.res_mustrestart)
				.setPositiveButton(R.string.res_restart, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Engine.restart();
					}
				}).setNegativeButton(R.string.res_cancel, null).show();
	}
}
