package com.elrinix;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.elrinix.node.Scene;
import com.elrinix.ui.Control;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** The touch path: screen event, queue, the listeners that registered in the step, in order. */
@RunWith(RobolectricTestRunner.class)
public class EngineTouchTest {
	private final List<String> log = new ArrayList<>();

	private class Btn extends Control {
		final String name;

		Btn(String name, float x, float y, float w, float h) {
			this.name = name;
			this.x = x;
			this.y = y;
			width = w;
			height = h;
		}

		@Override
		protected void onTouchDown(int tx, int ty) {
			log.add(name + " down " + tx + "," + ty);
		}

		@Override
		protected void onTouchMove(int tx, int ty) {
			log.add(name + " move " + tx + "," + ty);
		}

		@Override
		protected void onTouchUp(int tx, int ty) {
			log.add(name + " up " + tx + "," + ty);
		}
	}

	private static void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		Engine.onTouchEvent(e);
		e.recycle();
	}

	private static void step() throws Exception {
		Method m = Engine.class.getDeclaredMethod("processTouchEvents");
		m.setAccessible(true);
		m.invoke(null);
	}

	@Test
	public void firstRegisteredTakerWinsAndListenersRegisterEachStep() throws Exception {
		Engine.mulRatioX = 0.5f; // a 960x1600 screen on the 480x800 virtual one
		Engine.mulRatioY = 0.5f;
		Scene s = new Scene();
		Control decor = new Control();
		decor.setWidth(480);
		decor.setHeight(800);
		s.addChild(decor);
		s.addChild(new Btn("off", 300, 300, 50, 50));
		s.addChild(new Btn("a", 0, 0, 200, 200));
		s.addChild(new Btn("b", 0, 0, 200, 200));

		s.onAction();
		assertEquals("decor without touch hooks does not register", 3, Engine.totalListeners);
		touch(MotionEvent.ACTION_DOWN, 100, 60);
		step();
		assertEquals(List.of("a down 50,30"), log);
		assertEquals(0, Engine.totalListeners);

		touch(MotionEvent.ACTION_MOVE, 120, 80);
		step(); // nobody registered in this step: the move is dropped
		s.onAction();
		touch(MotionEvent.ACTION_MOVE, 130, 90);
		step();

		s.onAction();
		touch(MotionEvent.ACTION_UP, 0, 0);
		step(); // up is where the pointer was last seen; moves and up go to the pressed control
		assertEquals(List.of("a down 50,30", "a move 65,45", "a up 65,45"), log);
	}
}
