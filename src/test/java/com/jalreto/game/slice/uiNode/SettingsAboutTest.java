/*
 * Opens settings from the home screen's round button, taps About and waits for the About dialog to
 * be logged.
 */
package com.jalreto.game.slice.uiNode;

import com.jalreto.game.slice.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Settings opens from the round button; its About button opens the about dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class SettingsAboutTest {
	@Test
	public void about() {
		AppDriver d = AppDriver.start();
		openSettings(d);
		d.tap(240, 718);
		HomeSceneTest.waitLogged(d, "dialog About Slice | ");
	}

	static HomeScene openSettings(AppDriver d) {
		HomeScene h = HomeSceneTest.scene();
		d.tap(410, 737);
		// Returns only once the settings panel is enabled and settled, so callers' taps reach its
		// buttons.
		d.waitFor(() -> h.settingsNode.isEnabled() && !h.settingsNode.inTransition(), 3000);
		return h;
	}
}
