package com.jalreto.game.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elrinix.ui.Control;
import com.jalreto.game.slice.AppDriver;
import com.jalreto.game.slice.inGame.ChallengeWinTest;
import com.jalreto.game.slice.uiNode.HomeScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The pack list scrolls by dragging and stops at both ends; a drag opens no row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ListTest {
	@Test
	public void packListScrollsByDragging() {
		AppDriver d = AppDriver.start();
		HomeScene h = ChallengeWinTest.openPackList(d);
		Control first = h.selector.pack[0], last = h.selector.pack[h.selector.pack.length - 1];
		Control list = (Control) first.getParent();
		// a slow short drag down from Pack 1: the list stays at its top, and nothing opens
		d.swipe(240, 320, 240, 344);
		settle(d, first);
		assertEquals(0, first.getY(), 0);
		assertNull(h.pack[0]);
		// long drags up, released on (locked) rows: the list stops at its end, and nothing opens
		for (int i = 0; i < 3; i++)
			d.swipe(240, 700, 240, 330);
		settle(d, first);
		assertEquals(list.getHeight(), last.getY() + last.getHeight(), 0);
		assertFalse(d.log.stream().anyMatch(s -> s.startsWith("toast")));
		assertTrue(h.selector.isEnabled());
	}

	/** Waits until the fling has stopped. */
	static void settle(AppDriver d, Control row) {
		for (float y = Float.NaN; y != row.getY();) {
			y = row.getY();
			d.idle(150);
		}
	}
}
