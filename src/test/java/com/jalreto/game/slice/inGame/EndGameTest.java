/*
 * Opens the last pack's last level through the menus, with its board swapped for pack 0's first,
 * which winByCuts can win, then takes Next to the end-of-game panel. Rate is checked against a
 * faked store activity, and Share against the logged chooser.
 */
package com.jalreto.game.slice.inGame;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.elrinix.Engine;
import com.jalreto.game.lib.List;
import com.jalreto.game.slice.AppDriver;
import com.jalreto.game.slice.uiNode.HomeScene;
import com.jalreto.game.slice.uiNode.PackPresentation;
import com.jalreto.game.slice.uiNode.progression.Progression;
import com.jalreto.game.slice.uiNode.progression.ProgressionPack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Last pack's level 100 won, then Next: the end-of-game panel; its Rate and Share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class EndGameTest {
	@Test
	public void lastLevelEndsGame() {
		AppDriver d = AppDriver.start();
		// Progress as after 19 packs and 99 levels; level 100 gets level 1's board.
		java.util.Arrays.fill(Progression.load().packLocked, false);
		Progression.load().nbrLvl[19] = 99;
		ProgressionPack.load(19).lvlLocked[99] = false;
		// Pack0.lvl maps the shown level 100 to its stored slot, so this replaces exactly the
		// board the menu opens.
		Pack0.getPack(19)[Pack0.lvl(19, 99)] = Pack0.getDataLvl(0, 0);
		HomeScene home = (HomeScene) Engine.getScene();
		for (PackPresentation row : home.selector.pack)
			row.invalidate(); // as if read at the start
		d.tap(240, 370);
		d.idle(900);
		d.tap(240, 205);
		d.idle(1200);
		List<?> packs = (List<?>) ChallengeWinTest.field(home.selector, "l");
		d.swipe(240, 700, 240, 300); // down to pack 20
		d.swipe(240, 700, 240, 300);
		// Taps only once the list's velocity is zero, since a moving list shifts the row's
		// position.
		d.waitFor(() -> (float) ChallengeWinTest.field(packs, "velocity") == 0, 4000);
		d.tap(240, packs.y0 + home.selector.pack[19].getY() + 30); // rows are 60 high
		d.idle(1200);
		List<?> lvls = (List<?>) ChallengeWinTest.field(home.pack[19], "l");
		// As with the packs, a level row is tapped 30 px below its top, offset by the list's y0.
		d.tap(240, lvls.y0 + home.pack[19].lvls[99].getY() + 30);
		d.waitFor(() -> Engine.getScene() instanceof GameScene
				&& ((GameScene) Engine.getScene()).game.principaux[0].action, 8000);
		GameScene gs = (GameScene) Engine.getScene();
		// winByCuts itself asserts that the level is won within 15 swipes.
		ChallengeWinTest.winByCuts(d, gs.game);
		d.waitFor(() -> gs.won != null && gs.won.isVisible() && !gs.won.inTransition(), 8000);
		ChallengeWinTest.tap(d, ((GoodJobNode) gs.won).next);
		d.waitFor(() -> gs.endGame.isVisible() && !gs.endGame.inTransition(), 8000);
		Uri page = Uri.parse("market://details?id=com.jalreto.game.slice");
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = store.activityInfo.name = "store";
		// Registers an activity for the store URI, so the Rate intent has somewhere to go.
		shadowOf(d.activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), store);
		ChallengeWinTest.tap(d, gs.endGame.rateS);
		// The log joins the action and the URI, so this matches a view intent aimed at the store
		// page.
		d.waitFor(() -> d.log.toString().contains(Intent.ACTION_VIEW + " " + page), 2000);
		ChallengeWinTest.tap(d, gs.endGame.share);
		// Share shows as a chooser wrapping a SEND intent.
		d.waitFor(() -> d.log.toString().contains(Intent.ACTION_CHOOSER + " null null -> Intent { act=" + Intent.ACTION_SEND), 2000);
	}
}
