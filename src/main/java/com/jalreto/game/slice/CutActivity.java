package com.jalreto.game.slice;

import android.app.AlertDialog;
import android.widget.Toast;

import com.elrinix.Engine;
import com.jalreto.game.lib.GameActivity;

/**
 * The game's activity: share, store page and about box for the menus.
 */
public class CutActivity extends GameActivity {

	/**
	 * Called from the action thread: the chooser is started on the UI thread.
	 */
	public void share(String from) {
		Engine.track("Share/" + from);
		Engine.postRunnable(new Runnable() {
			@Override
			public void run() {
				Engine.share(getString(R.string.res_share_txt), getString(R.string.app_name),
						getString(R.string.res_share_title),
						"https://play.google.com/store/apps/details?id=" + getPackageName());
			}
		});
	}

	/**
	 * Called on the UI thread (scene call).
	 */
	public void openMarket(String from) {
		Engine.track("Market/" + from);
		if (!Engine.showMarketUpdate())
			Toast.makeText(this, R.string.market_not_found, Toast.LENGTH_LONG).show();
	}

	/**
	 * Called on the UI thread (scene call).
	 */
	public void showAbout() {
		new AlertDialog.Builder(this)
				.setTitle(String.format(getString(R.string.about_title), getString(R.string.app_name)))
				.setMessage(R.string.about).setPositiveButton(R.string.res_close, null).show();
	}
}
