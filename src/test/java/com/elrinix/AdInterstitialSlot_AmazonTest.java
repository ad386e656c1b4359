package com.elrinix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A slot shows only a finished load, and never a second time while one is on screen. */
@RunWith(RobolectricTestRunner.class)
public class AdInterstitialSlot_AmazonTest {
	@Test
	public void showsOnlyALoadedAdOnceAtATime() {
		final int[] shown = { 0 };
		AdInterstitialSlot s = new AdInterstitialSlot_Amazon("unit", 0, new AdInterstitialListener() {
			@Override
			protected void onDismissScreen(AdInterstitialSlot slot) {
				shown[0]++;
			}
		});
		s.load();
		s.show(); // the load has not finished
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shown[0]);
		s.show();
		s.show(); // the first is still on screen
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, shown[0]);
	}
}
