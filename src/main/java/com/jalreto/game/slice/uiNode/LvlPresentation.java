/*
 * One tappable row in a pack's level list, showing an alternating background, a
 * locked/finished/open vignette, a level title and up to three stars from the pack's saved
 * progression. invalidate() rebuilds these from ProgressionPack and must run again when
 * progression changes. A press counts as a tap only when down and up both hit the row within 200
 * ms and less than 30 units of vertical travel. A tap either posts a locked-level toast through
 * HomeScene.call or starts the level.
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
import com.jalreto.game.slice.inGame.data.Score;
import com.jalreto.game.slice.inGame.styles.ListItemTxt;
import com.jalreto.game.slice.uiNode.progression.ProgressionPack;

public class LvlPresentation extends EControl {

	HomeScene homeScene;
	/**
	 * The text style and factory are shared by every row.
	 */
	static TextStyle painter = new ListItemTxt();
	static FactoryText factory = new FactoryText(painter);
	int pack;
	int lvl;
	Layer lvlBg;
	Layer vignette;
	boolean locked;
	int maxDy = 30;
	long maxTouchTime = 200;
	long touchDownTime;
	int touchY;
	TextContent text;
	int nStar;
	/**
	 * Star images are fetched by the first row built and shared by all later rows.
	 */
	static Layer starLayer;
	static Layer starLayerOff;

	public LvlPresentation(int _pack, int _lvl, HomeScene _hs) {
		homeScene = _hs;
		pack = _pack;
		lvl = _lvl;

		// Only even levels get the strip, giving alternating row backgrounds.
		lvlBg = (lvl % 2 == 0 ? Layers.getLvl() : null);
		invalidate();

		if (starLayer == null) {
			starLayer = Layers.getSmallStarOn();
			starLayerOff = Layers.getSmallStarOff();
		}
		setHeight(Engine.scalei(60));
	}

	public void invalidate() {
		ProgressionPack p = ProgressionPack.load(pack);
		// The star count comes from this level's saved moves and time; lvl must index the pack's
		// arrays.
		nStar=Score.getNbStar(pack, lvl, p.lvlMoves[lvl], p.lvlTime[lvl]);
		// The title numbers pack and level from 1.
		text = factory.makeFormat(Engine.getResString(R.string.level),
				pack + 1 + "", lvl + 1 + "");
		locked = false;
		// Locked outranks finished; a level counts as finished once its saved move count is
		// non-zero.
		if (p.lvlLocked[lvl]) {
			vignette = Layers.getPackVignetteLocked();
			locked = true;
		} else if (p.lvlMoves[lvl] != 0) {
			vignette = Layers.getPackVignetteFinished();
		} else {
			vignette = Layers.getPackVignetteUnLocked();
		}
	}

	@Override
	public void onRenderProc(){
		if(lvlBg!=null)
			lvlBg.drawXYWH(0,0,(int)getWidth(),(int)getHeight());
		vignette.drawXY(0, (int)(getHeight()-vignette.getHeight())/2);
		text.drawXY(vignette.getWidth(), (int)(getHeight()-text.getHeight())/2);
		// Three star slots are right-aligned, with slot i at width - starWidth * (3 - i); e.g.
		// width 400 and star 20 give x 340, 360, 380. Earned slots draw the on star over the off
		// one; the rest draw only the off star.
		int i=0;
		for(;i<nStar;i++){
			starLayerOff.drawXY((int)(getWidth()-(starLayerOff.getWidth()*(3-i))), (int)(getHeight()-starLayerOff.getHeight())/2);
			starLayer.drawXY((int)(getWidth()-(starLayer.getWidth()*(3-i))), (int)(getHeight()-starLayer.getHeight())/2);
		}
		for(;i<3;i++){
			starLayerOff.drawXY((int)(getWidth()-(starLayerOff.getWidth()*(3-i))), (int)(getHeight()-starLayerOff.getHeight())/2);
		}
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
			// E.g. down at y 100 and up at y 125 after 150 ms is a tap; up at y 135 is not, since
			// 35 exceeds maxDy.
			if (SystemClock.elapsedRealtime() - touchDownTime < maxTouchTime) {
				if (Math.abs(touchY - y) < maxDy) {
					if(locked) {
						homeScene.call(0, new Runnable() {
							@Override
							public void run() {
								Toast.makeText(Engine.getActivity(), Engine.getResString(R.string.LockedLvl),Toast.LENGTH_SHORT).show();
							}
						});
					} else {
						Snds.sndBtn();
						homeScene.gotoInGame(pack, lvl);
					}
				}

			}
		}
		return false;
	}

}
