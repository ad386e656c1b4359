package com.jalreto.game.slice.uiNode;

import static org.junit.Assert.assertFalse;

import com.jalreto.game.slice.App;

import org.robolectric.RuntimeEnvironment;
import com.jalreto.game.slice.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The anti-aliasing box stores the choice, asks to restart and gives it to the next start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class SettingsAntiAliasingTest {
	@Test
	public void antiAliasingOff() {
		AppDriver d = AppDriver.start();
		SettingsAboutTest.openSettings(d);
		d.tap(400, 415);
		assertFalse(App.getAntiAliasing());
		// onActivityCreate sets Engine.rendererAntialiasing from this at the next start.
		assertFalse(((App) RuntimeEnvironment.getApplication()).getParameters().useAntialiasing());
		HomeSceneTest.waitLogged(d, "dialog HD graphics | The game must restart");
	}
}
