/*
 * Taps the home screen's Facebook button at (182, 737) and waits for the driver's log to show a
 * VIEW intent for the Facebook page.
 */
package com.jalreto.game.slice.uiNode;

import com.jalreto.game.slice.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Facebook button starts the browser on the page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class HomeNodeFacebookTest {
	@Test
	public void facebook() {
		AppDriver d = AppDriver.start();
		d.tap(182, 737);
		HomeSceneTest.waitLogged(d, "android.intent.action.VIEW http://www.facebook.com/");
	}
}
