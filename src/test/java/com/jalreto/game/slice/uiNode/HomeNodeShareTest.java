/*
 * Taps Share on the home screen at (297, 737) and waits for a logged chooser wrapping a SEND
 * intent.
 */
package com.jalreto.game.slice.uiNode;

import com.jalreto.game.slice.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Share starts the chooser for a text to send. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class HomeNodeShareTest {
	@Test
	public void share() {
		AppDriver d = AppDriver.start();
		d.tap(297, 737);
		// The match is by substring, so the leading part of the action name can be left out.
		HomeSceneTest.waitLogged(d, "action.CHOOSER null null -> Intent { act=android.intent.action.SEND");
	}
}
