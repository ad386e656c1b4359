package com.jalreto.game.slice.uiNode;

import static org.junit.Assert.assertFalse;

import com.elrinix.Engine;
import com.jalreto.game.slice.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The sound box turns sound effects off and stores that for the next start (SndsTest: off and on). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class SettingsSoundTest {
	@Test
	public void soundOffIsKept() {
		AppDriver d = AppDriver.start();
		SettingsAboutTest.openSettings(d);
		d.tap(400, 267);
		// onApplicationCreate reads this preference at the next start.
		assertFalse(Engine.isSFXEnabled() || Engine.getPrefBoolean(Engine.PREF_SFX_ENABLED, true));
	}
}
