package com.jalreto.game.lib.transition;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrinix.Engine;
import com.elrinix.ui.Control;
import com.jalreto.game.slice.AppDriver;
import com.jalreto.game.slice.uiNode.HomeScene;
import com.jalreto.game.slice.uiNode.Selector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The pack list slides up into place step by step after the game-mode menu has gone, and slides
 * back down on back, ending hidden and disabled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class TransitionNodeTest {
	@Test
	public void packListSlidesInAndOut() {
		AppDriver d = AppDriver.start();
		Selector s = ((HomeScene) Engine.getScene()).selector;
		d.tap(240, 370);
		d.idle(900);
		d.tap(240, 205);
		d.waitFor(() -> s.isVisible() && s.pack[0].getParent() != null, 3000);
		List<Float> in = track(d, s);
		assertTrue(s.isEnabled());
		d.back();
		List<Float> out = track(d, s);
		assertFalse(s.isEnabled() || s.isVisible());
		// in: from below to rest, out: back down; each passing between the two
		float rest = in.get(in.size() - 1), low = out.get(out.size() - 1);
		assertTrue(low > rest + 300 && in.stream().anyMatch(y -> y > rest + 300));
		for (List<Float> ys : List.of(in, out))
			assertTrue(ys.stream().anyMatch(y -> y > rest + 20 && y < low - 20));
	}

	/** The list's y at each step while the selector is in transition. */
	static List<Float> track(AppDriver d, Selector s) {
		List<Float> ys = new ArrayList<>();
		do {
			ys.add(((Control) s.pack[0].getParent()).getY());
			d.idle(16);
		} while (s.inTransition());
		ys.add(((Control) s.pack[0].getParent()).getY());
		return ys;
	}
}
