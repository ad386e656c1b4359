package com.jalreto.game.lib;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.jalreto.game.slice.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

/** The app of the day (bottom left) opens the publisher's page in the store. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class AppOfDayButtonTest {
	@Test
	public void opensPublisherPage() {
		AppDriver d = AppDriver.start();
		// A store app that takes market: links, as on a device.
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName store = new ComponentName("com.android.vending", "Store");
		pm.addActivityIfNotPresent(store);
		IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
		f.addCategory(Intent.CATEGORY_DEFAULT);
		f.addDataScheme("market");
		pm.addIntentFilterForActivity(store, f);
		d.tap(69, 737);
		d.waitFor(() -> d.log.stream().anyMatch(l -> l.contains("VIEW market://search")), 3000);
	}
}
