/*
 * One tappable row in the pack selector, showing the pack title, a locked/finished/open vignette
 * and the completion percentage from saved Progression. The title is built once in the
 * constructor, while invalidate() refreshes the percentage and vignette and must run again when
 * progression changes. Tap detection matches the level rows: down and up must hit the row within
 * 200 ms and less than 30 units apart vertically. A tap on a locked pack posts a toast through
 * HomeScene.call; otherwise HomeScene.selectPack opens the pack's level list.
 */
package com.jalreto.game.slice.uiNode;

import android.os.SystemClock;
import android.widget.Toast;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.TextStyle;
import com.jalreto.game.lib.EControl;
import com.jalreto.game.lib.textSharing.FactoryText;
import com.jalreto.game.lib.textSharing.TextContent;
import com.jalreto.game.slice.Layers;
import com.jalreto.game.slice.R;
import com.jalreto.game.slice.Snds;
import com.jalreto.game.slice.inGame.styles.ListItemTxt;
import com.jalreto.game.slice.uiNode.progression.Progression;

public class PackPresentation extends EControl {

	HomeScene homeScene;
	/**
	 * One factory shared by every row, built in the static block.
	 */
	static FactoryText factory;

	static {
		TextStyle painter = new ListItemTxt();
		factory = new FactoryText(painter);
	}

	Layer vignette;
	boolean locked;
	int maxDy = 30;
	long maxTouchTime = 200;
	long touchDownTime;
	int touchY;
	TextContent text;
	TextContent percent;
	Layer lvlBg;
	int num;

	public PackPresentation(int _num, HomeScene _hs) {
		homeScene = _hs;
		num = _num;
		text = factory.makeFormat(Engine.getResString(R.string.packtitle),
				(_num + 1) + "");
		invalidate();

		// Even-numbered packs get the strip, giving alternating row backgrounds.
		lvlBg = _num % 2 == 0 ? Layers.getLvl() : null;
		setHeight(Engine.scalei(60));
	}

	public void invalidate() {
		Progression p = Progression.load();
		// A zero percentage hides the figure; otherwise it shows as the number followed by %.
		if (p.nbrLvl[num] == 0) {
			percent = null;
		} else {
			percent = factory.make(p.nbrLvl[num] + "", "%");
		}
		locked = false;
		// Locked outranks finished, and finished needs exactly 100.
		if (p.packLocked[num]) {
			locked = true;
			vignette = Layers.getPackVignetteLocked();
		} else if (p.nbrLvl[num] == 100) {
			vignette = Layers.getPackVignetteFinished();
		} else {
			vignette = Layers.getPackVignetteUnLocked();
		}

	}

	@Override
	public void onRenderProc() {
		if (lvlBg != null)
			lvlBg.drawXYWH(0, 0, (int) getWidth(), (int) getHeight());
		text.drawXY(vignette.getWidth(),
				(int) (getHeight() - text.getHeight()) / 2);
		vignette.drawXY(0, (int) (getHeight() - vignette.getHeight()) / 2);
		// The percentage is right-aligned and vertically centred.
		if (percent != null)
			percent.drawXY((int) (getWidth() - percent.getWidth()),
					(int) (getHeight() - percent.getHeight()) / 2);
	}

	@Override
	public boolean onProcessTouchMove(int x, int y) {
		return false;
	}

	@Override
	public boolean onProcessTouchDown(int x, int y) {
		if (hit(x, y)) {
			touchDownTime = SystemClock.elapsedRealtime();
			touchY = y;
		}
		return false;
	}

	@Override
	public boolean onProcessTouchUp(int x, int y) {
		if (hit(x, y)) {
			if (SystemClock.elapsedRealtime() - touchDownTime < maxTouchTime) {
				if (Math.abs(touchY - y) < maxDy) {

					if (locked) {
						homeScene.call(0, new Runnable() {
							@Override
							public void run() {
								Toast.makeText(Engine.getActivity(),
										Engine.getResString(R.string.LockedPack),
										Toast.LENGTH_SHORT).show();
							}
						});
					} else {
						Snds.sndBtn();
						// selectPack shows this pack's level list and hides the selector.
						homeScene.selectPack(num);
					}

				}

			}
		}
		return false;
	}

}
