/*
 * Fills a NodeArray of three Items, which count their step and draw calls, then frees one by
 * disabling it and checks the pool skips it and hands it out again, and finally clears the pool
 * and refills it to three.
 */
package com.elrinix.arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.elrinix.node.Node;

import org.junit.Test;

/** A fixed pool: null when full, a freed element comes back, only elements in use are stepped. */
public class NodeArrayTest {
	public static class Item extends Node {
		int steps;
		int draws;

		@Override
		public void onActionProc() {
			steps++;
		}

		@Override
		public void onRenderProc() {
			draws++;
		}
	}

	@Test
	public void fullPoolGivesNullUntilAnElementIsFreed() {
		NodeArray<Item> a = new NodeArray<>(Item.class, 3);
		Item first = a.allocate();
		Item second = a.allocate();
		assertNotNull(a.allocate());
		assertNull("full", a.allocate());

		second.setEnabled(false);
		a.onAction();
		a.onRender();
		assertEquals(1, first.steps);
		assertEquals(1, first.draws);
		assertEquals(0, second.steps);
		assertEquals(0, second.draws);
		assertSame(second, a.allocate());
		assertNull(a.allocate());

		// After clear, onAction steps nothing, so first stays at one step, and all three slots can
		// be allocated again.
		a.clear();
		a.onAction();
		assertEquals(1, first.steps);
		for (int i = 0; i < 3; i++) {
			assertNotNull(a.allocate());
		}
		assertNull(a.allocate());
		assertEquals(3, a.getSize());
	}
}
