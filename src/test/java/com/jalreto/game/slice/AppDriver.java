package com.jalreto.game.slice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.TextView;

import com.elrinix.Engine;
import com.elrinix.RendererCanvas;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric the way a device does: the launcher and its splash, the activity
 * that it starts, the window system's surface callbacks, then touches, keys and screenshots. A test
 * helper, no part of the app.
 */
public class AppDriver {
	public static final int STEP_MS = 16;

	public Activity activity;
	/** Everything that the app showed or started, one line each, in order. */
	public final List<String> log = new ArrayList<>();
	/** Set when the app ended the process through Engine.Quit. */
	public volatile boolean exited;
	private int toasts;
	private int dialogs;

	/** Starts the app from its launcher; returns once the root scene is ready. */
	public static AppDriver start() {
		AppDriver d = new AppDriver();
		d.trapExit();
		Activity main = Robolectric.buildActivity(Main.class).setup().get();
		d.idle(3000);
		Intent next = shadowOf(main).getNextStartedActivity();
		d.activity = Robolectric.buildActivity(CutActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((android.view.SurfaceView) Engine.getSurfaceView()).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback cb : new ArrayList<>(holder.getCallbacks())) {
			cb.surfaceCreated(holder);
		}
		for (SurfaceHolder.Callback cb : new ArrayList<>(holder.getCallbacks())) {
			cb.surfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800);
		}
		d.waitFor(() -> Engine.getScene() != null && Engine.getScene().isReady(), 20000);
		d.idle(1500);
		return d;
	}

	/** Turns System.exit, which Engine.Quit ends in, into a flag, so the JVM goes on. */
	@SuppressWarnings("removal")
	private void trapExit() {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				if (Thread.currentThread().getName().equals("main")) {
					return;
				}
				exited = true;
				log.add("exit " + status);
				throw new SecurityException("exit " + status);
			}
		});
	}

	/** Lets ms of app time pass: the engine's threads run and the main looper's posts are handled. */
	public void idle(long ms) {
		for (long t = 0; t < ms; t += STEP_MS) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
			try {
				Thread.sleep(STEP_MS);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			report();
		}
	}

	/** Idles until the condition holds, failing after ms. */
	public void waitFor(BooleanSupplier condition, long ms) {
		for (long t = 0; !condition.getAsBoolean(); t += STEP_MS) {
			if (t > ms) {
				throw new AssertionError("timed out");
			}
			idle(STEP_MS);
		}
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(ev);
		ev.recycle();
		idle(STEP_MS * 3);
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(100);
	}

	/** A drag in small moves. */
	public void swipe(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		int n = 12;
		for (int i = 1; i <= n; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / n, y1 + (y2 - y1) * i / n);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		idle(100);
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(100);
	}

	/** The last frame that the renderer finished, saved as target/screens/NAME.png. */
	public Bitmap shot(String name) throws IOException {
		idle(100);
		Bitmap frame = ((RendererCanvas) Engine.getRenderer()).getFrame();
		File dir = new File(System.getProperty("buildDir", "target"), "screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		log.add("shot " + name);
		return frame;
	}

	/** Runs one script line: tap X Y, swipe X1 Y1 X2 Y2, back, wait MS, shot NAME. */
	public void run(String line) throws IOException {
		String[] w = line.trim().split("\\s+");
		switch (w[0]) {
			case "tap":
				tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "swipe":
				swipe(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
				break;
			case "back":
				back();
				break;
			case "wait":
				idle(Long.parseLong(w[1]));
				break;
			case "shot":
				shot(w[1]);
				break;
			default:
				if (!w[0].isEmpty() && !w[0].startsWith("#")) {
					throw new IllegalArgumentException("unknown command: " + line);
				}
		}
	}

	/** Logs and prints each activity started, toast and dialog shown since the last call. */
	private void report() {
		Intent i;
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			add("activity " + i.getAction() + " " + i.getDataString() + " " + i.getComponent()
					+ (i.hasExtra(Intent.EXTRA_INTENT) ? " -> " + i.getParcelableExtra(Intent.EXTRA_INTENT) : ""));
		}
		if (toasts < ShadowToast.shownToastCount()) {
			toasts = ShadowToast.shownToastCount();
			add("toast " + ShadowToast.getTextOfLatestToast());
		}
		List<Dialog> ds = ShadowDialog.getShownDialogs();
		for (; dialogs < ds.size(); dialogs++) {
			Dialog dialog = ds.get(dialogs);
			if (dialog instanceof AlertDialog) {
				add("dialog " + shadowOf((AlertDialog) dialog).getTitle() + " | " + shadowOf((AlertDialog) dialog).getMessage());
			} else {
				TextView tv = dialog.findViewById(Engine.getRId("txtAskRating"));
				add("dialog " + shadowOf(dialog).getTitle() + " | " + (tv == null ? "" : tv.getText()));
			}
		}
	}

	private void add(String s) {
		log.add(s);
		System.out.println(s);
	}
}
