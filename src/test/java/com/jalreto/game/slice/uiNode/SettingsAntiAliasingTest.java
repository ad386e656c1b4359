package com.jalreto.game.slice.uiNode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.jalreto.game.slice.App;

import org.robolectric.RuntimeEnvironment;
import com.jalreto.game.slice.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The anti-aliasing box stores the choice, asks to restart, restarts and gives it to the next start. */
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
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		try {
			d.idle(100);
		} catch (SecurityException e) {
			// Engine.restart ends the process once the new start is asked for.
		}
		d.idle(20);
		assertTrue(d.exited);
		assertEquals(2, d.log.stream().filter(l -> l.contains("CutActivity")).count());
	}
}
