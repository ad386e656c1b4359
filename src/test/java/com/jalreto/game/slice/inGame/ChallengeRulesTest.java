/*
 * Checks Challenge rules that need no running app: Score's star counts, the win percentage by pack
 * and level, and pack 0's order of play.
 */
package com.jalreto.game.slice.inGame;

import static org.junit.Assert.assertEquals;

import com.jalreto.game.slice.inGame.data.Score;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

/** Challenge's rules that need no running app: stars, the win target and pack 0's level order. */
public class ChallengeRulesTest {
	@Test
	public void starsForCutsAndTime() {
		assertEquals(2, Score.getNbStarNCut(4, 10));
		assertEquals(1, Score.getNbStarNCut(1, 3));
		assertEquals(0, Score.getNbStarNCut(1, 6));
		assertEquals(0, Score.getNbStarNCut(3, 0));
		// With 2 balls, 40000 ms is the last time that still earns a star.
		assertEquals(1, Score.getNbStarTime(2, 40000));
		assertEquals(0, Score.getNbStarTime(2, 40001));
		assertEquals(0, Score.getNbStarTime(2, 0));
	}

	@Test
	public void wonPercentByPackAndLevel() throws Exception {
		// Rows are pack, level, percent: pack 0 needs 40, then 50 from level 10 and 60 from level
		// 50; packs 1 and 19 need 66.
		int[][] cases = { { 0, 0, 40 }, { 0, 9, 40 }, { 0, 10, 50 }, { 0, 49, 50 }, { 0, 50, 60 }, { 0, 99, 60 },
				{ 1, 0, 66 }, { 19, 99, 66 } };
		// allocateInstance builds each Challenge without running any constructor.
		java.lang.reflect.Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
		f.setAccessible(true);
		for (int[] c : cases) {
			// The rule alone: a Challenge without its panels.
			Challenge ch = (Challenge) ((sun.misc.Unsafe) f.get(null)).allocateInstance(Challenge.class);
			ch.pack = c[0];
			ch.lvl = c[1];
			assertEquals(c[0] + "/" + c[1], c[2], ch.wonPercentSizeNeed(), 0);
		}
	}

	@Test
	public void pack0PlaysEveryLevelOnce() {
		Set<Integer> seen = new HashSet<>();
		for (int l = 0; l < 100; l++)
			seen.add(Pack0.lvl(0, l));
		// 100 distinct results from 100 indices make pack 0's order a permutation, so each level
		// is played once.
		assertEquals(100, seen.size());
		assertEquals(0, Pack0.lvl(0, 0));
		assertEquals(90, Pack0.lvl(0, 99));
		assertEquals(37, Pack0.lvl(3, 37));
	}
}
