/*
 * The app's launch is replayed step by step instead of through AppDriver.start, so each stage can
 * be checked on its own. The splash activity is run until it finishes and hands over an intent for
 * CutActivity. CutActivity is then built, the engine is awaited, and the fake surface's callbacks
 * are fired by hand. Between these steps the test checks that no scene exists. Once the surface is
 * created and sized, the root scene must be HomeScene and both the action and render loops must
 * advance.
 */
package com.jalreto.game.slice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elrinix.Engine;
import com.jalreto.game.slice.uiNode.HomeScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The app starts: splash, then CutActivity with both loops, then the root scene once the surface is sized. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class AppStartTest {
	@Test
	public void splashThenLoopsThenRootSceneOnceTheSurfaceIsSized() {
		AppDriver d = new AppDriver();
		Activity main = Robolectric.buildActivity(Main.class).setup().get();
		ImageView splash = (ImageView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		assertNotNull("splash image shown", splash.getDrawable());
		// Only looper time is moved here, not real time. By the end of 2400 ms the splash must
		// already have finished and queued its start of CutActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
		assertTrue(main.isFinishing());
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(CutActivity.class.getName(), next.getComponent().getClassName());

		d.activity = Robolectric.buildActivity(CutActivity.class, next).setup().get();
		d.waitFor(Engine::isRunning, 3000);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((android.view.SurfaceView) Engine.getSurfaceView()).getFakeSurfaceHolder();
		// The callbacks are copied before anything fires, so a callback that changes the holder's
		// list cannot disturb the later forEach calls.
		List<SurfaceHolder.Callback> cbs = new ArrayList<>(holder.getCallbacks());
		// The 300 ms give the engine's threads time to act too early. A scene built here would
		// fail the assertion below.
		d.idle(300);
		assertNull("no scene before the surface exists", Engine.getScene());
		cbs.forEach(cb -> cb.surfaceCreated(holder));
		d.idle(300);
		assertNull("no scene before the surface is sized", Engine.getScene());
		cbs.forEach(cb -> cb.surfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800));
		d.waitFor(() -> Engine.getScene() != null && Engine.getScene().isReady(), 20000);
		assertTrue(Engine.getScene() instanceof HomeScene);

		// Both loops step: the action loop ticks and the render counter reads a rate within the render pace.
		long tick = Engine.getTick();
		d.waitFor(() -> Engine.getRenderCounter().getFPS() > 0 && Engine.getTick() > tick, 3000);
		// The time of the render rate is read as milliseconds per frame. For example, a time of 16
		// allows at most 1000 / 16 + 1 = 63.5 FPS; the +1 absorbs counter rounding.
		assertTrue(Engine.getRenderCounter().getFPS() <= 1000f / Engine.getRenderRate().time + 1);
		assertTrue(Engine.isRunning());
	}
}
