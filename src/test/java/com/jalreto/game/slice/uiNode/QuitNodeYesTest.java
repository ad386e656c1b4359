/*
 * Opens the quit box with back, taps Yes at (120, 563) and waits up to five seconds for the driver
 * to report that the app exited.
 */
package com.jalreto.game.slice.uiNode;

import com.jalreto.game.slice.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Yes in the quit box ends the app through Engine.Quit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class QuitNodeYesTest {
	@Test
	public void backThenYes() {
		AppDriver d = AppDriver.start();
		HomeSceneTest.openQuit(d);
		d.tap(120, 563);
		d.waitFor(() -> d.exited, 5000);
	}
}
