package com.jalreto.game.slice;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The resources that aapt packs have the ids that R.java holds, which the engine looks up by name.
 */
@RunWith(RobolectricTestRunner.class)
public class RTest {
	@Test
	public void everyIdOfRIsTheResourceOfThatName() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int n = 0;
		for (Class<?> type : R.class.getClasses()) {
			for (Field f : type.getFields()) {
				assertEquals(type.getSimpleName() + "/" + f.getName(), f.getInt(null),
						res.getIdentifier(f.getName(), type.getSimpleName(), "com.jalreto.game.slice"));
				n++;
			}
		}
		assertEquals(65, n);
	}
}
