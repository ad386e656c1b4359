package com.jalreto.game.slice;

import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The app's start: `mvn -q test -Dtest=Start -Dscript=FILE` runs the app from its launcher and then
 * the script's inputs, one a line (tap X Y, swipe X1 Y1 X2 Y2, back, wait MS, shot NAME); with no
 * script it saves one shot of the home screen as target/screens/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Start {
	@Test
	public void start() throws Exception {
		AppDriver d = AppDriver.start();
		String script = System.getProperty("script");
		if (script == null || script.isEmpty()) {
			Bitmap home = d.shot("home");
			// The home screen is drawn: its middle is not the cleared black.
			assertNotEquals(0xff000000, home.getPixel(240, 400));
			return;
		}
		for (String line : Files.readAllLines(Paths.get(script))) {
			System.out.println("> " + line);
			d.run(line);
			if (d.exited) {
				break;
			}
		}
	}
}
