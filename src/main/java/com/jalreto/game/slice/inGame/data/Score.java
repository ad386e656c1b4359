/*
 * Turns a level result into a star count from 0 to 3: up to 2 stars for the ball count against the
 * number of moves, and up to 1 for the ball count against the elapsed time.
 */
package com.jalreto.game.slice.inGame.data;

import com.jalreto.game.lib.geom.MTriangle;
import com.jalreto.game.slice.inGame.Pack0;

public class Score {

	public static int getNbStarNCut(int nBall, int nDeplacement) {
		// A zero move count gives 0 rather than dividing by zero. Example: 3 balls over 6 moves
		// gives 15/6 = 2, which is capped at 2; over 10 moves it gives 1.
		return nDeplacement == 0 ? 0 : Math.min(nBall * 5 / nDeplacement, 2);
	}

	public static int getNbStarTime(int nBall, long time) {
		// The int product is divided by a long time. Example: 3 balls in 60000 gives 1, but
		// anything longer truncates to 0.
		return time == 0 ? 0 : Math.min((int) (nBall * 20000 / time), 1);
	}

	public static int getNbStar(int pack, int lvl, int nDeplacement, long time) {
		int nBall = nBall(pack, lvl);

		return getNbStarNCut(nBall, nDeplacement)
				+ getNbStarTime(nBall, time);
	}

	private static int nBall(int pack, int lvl) {
		MTriangle[] listBall = Pack0.getBalls(pack, lvl, null);

		return listBall == null ? 0 : listBall.length;
	}
}
