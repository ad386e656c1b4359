package com.jalreto.game.lib;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;

import com.elrinix.Engine;
import com.jalreto.game.slice.AppDriver;
import com.jalreto.game.slice.ball.BallWrapper;
import com.jalreto.game.slice.inGame.ChallengeWinTest;
import com.jalreto.game.slice.inGame.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

/** The rating prompt comes with the fifth win: four earlier wins, then level 1 won by one cut. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class GameActivityTest {
	@Test
	public void askToRateOnFifthWin() throws Exception {
		AppDriver d = AppDriver.start();
		for (int i = 0; i < 4; i++)
			GameActivity.wonAGame();
		GameScene gs = ChallengeWinTest.openLevel1(d);
		// The cut at y 365 drops the top 40 % of the board: wait until the ball is well below it.
		Field f = gs.game.getClass().getDeclaredField("principaux");
		f.setAccessible(true);
		Object[] boards = (Object[]) f.get(gs.game);
		@SuppressWarnings("unchecked")
		List<BallWrapper> balls = (List<BallWrapper>) boards[0].getClass().getField("balls").get(boards[0]);
		d.waitFor(() -> balls.get(0).ball.pos.y > 420, 10000);
		d.swipe(10, 365, 470, 365);
		d.waitFor(() -> ShadowDialog.getLatestDialog() != null, 4000);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog.findViewById(Engine.getRId("txtAskRating")));
	}
}
