package com.jalreto.game.slice.inGame;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.jalreto.game.slice.AppDriver;
import com.jalreto.game.slice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The end-of-pack panel's Rate button: with no store app the link is refused (the "market not
 * found" toast); with one, the store intent for this game is started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class EndPackTest {
	@Test
	public void rateOpensTheStorePage() {
		AppDriver d = AppDriver.start();
		GameScene gs = ChallengeWinTest.openLevel1(d);
		gs.endPack(); // what Next does after a pack's last level
		d.waitFor(() -> gs.endPack.isVisible() && !gs.endPack.inTransition(), 3000);
		ChallengeWinTest.tap(d, gs.endPack.rateS);
		String refused = "toast " + d.activity.getString(R.string.market_not_found);
		d.waitFor(() -> d.log.contains(refused), 2000);
		Uri page = Uri.parse("market://details?id=com.jalreto.game.slice");
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "com.android.vending";
		store.activityInfo.name = "Store";
		shadowOf(d.activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), store);
		ChallengeWinTest.tap(d, gs.endPack.rateS);
		String started = "activity " + Intent.ACTION_VIEW + " " + page + " null";
		d.waitFor(() -> d.log.contains(started), 2000);
	}
}
