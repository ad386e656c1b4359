package com.jalreto.game.slice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import com.elrinix.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A button tap plays the pack's button sound (entry 12) in the sound pool; with sound off, none. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", shadows = SndsTest.RecordingPool.class)
public class SndsTest {
	/** Records each played sound by the asset offset that it was loaded from. */
	@Implements(SoundPool.class)
	public static class RecordingPool extends ShadowSoundPool {
		static final List<Long> played = Collections.synchronizedList(new ArrayList<>());
		private final Map<Integer, Long> offsets = new ConcurrentHashMap<>();

		@Implementation
		protected synchronized int load(AssetFileDescriptor afd, int priority) {
			offsets.put(offsets.size() + 1, afd.getStartOffset());
			return offsets.size();
		}

		@Implementation
		protected int play(int id, float left, float right, int priority, int loop, float rate) {
			played.add(offsets.get(id));
			return 1;
		}
	}

	@Test
	public void buttonSoundFollowsTheSetting() throws Exception {
		AppDriver d = AppDriver.start();
		long button;
		try (AssetFileDescriptor afd = Engine.getPack().openFd(12)) {
			button = afd.getStartOffset();
		}
		List<Long> played = RecordingPool.played;
		played.clear();
		d.tap(410, 737); // settings
		d.waitFor(() -> !played.isEmpty(), 2000);
		assertEquals(List.of(button), played);
		d.idle(1000);
		d.tap(400, 267); // sound: its own click still sounds, then off
		d.waitFor(() -> !Engine.isSFXEnabled(), 2000);
		assertEquals(List.of(button, button), played);
		played.clear();
		d.tap(400, 267); // sound back on: the click came while it was off
		d.waitFor(Engine::isSFXEnabled, 2000);
		assertTrue(played.isEmpty());
	}
}
