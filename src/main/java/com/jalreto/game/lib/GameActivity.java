package com.jalreto.game.lib;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;

import com.elrinix.Activity;
import com.elrinix.Engine;

/**
 * Engine activity that counts won games and asks for a rating every few wins (layout ask4rate).
 */
public class GameActivity extends Activity {
	protected static final int ASK4RATE_MODULO = 5;
	private static final String PREF_WON = "PrefGamesWon";
	private static final String PREF_NEVER_ASK = "PrefAsk4RateNever";

	public static void wonAGame() {
		Engine.setPrefInt(PREF_WON, Engine.getPrefInt(PREF_WON, 0) + 1);
	}

	/**
	 * Called from the action thread right after wonAGame: the dialog is posted to the UI thread.
	 */
	public void showAsk4Rate_modulo() {
		int won = Engine.getPrefInt(PREF_WON, 0);
		if (won == 0 || won % ASK4RATE_MODULO != 0 || Engine.getPrefBoolean(PREF_NEVER_ASK, false))
			return;
		Engine.postRunnable(new Runnable() {
			@Override
			public void run() {
				showAsk4Rate();
			}
		});
	}

	private void showAsk4Rate() {
		int layout = Engine.getRLayout("ask4rate");
		if (layout == 0 || isFinishing())
			return;
		final Dialog d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(layout);
		final CheckBox never = (CheckBox) d.findViewById(Engine.getRId("chkNeverAskAgain"));
		d.findViewById(Engine.getRId("btnAskYes")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rated: not asked again.
				Engine.setPrefBoolean(PREF_NEVER_ASK, true);
				d.dismiss();
				Engine.showMarketUpdate();
			}
		});
		d.findViewById(Engine.getRId("btnAskNo")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (never.isChecked())
					Engine.setPrefBoolean(PREF_NEVER_ASK, true);
				d.dismiss();
			}
		});
		d.show();
	}
}
