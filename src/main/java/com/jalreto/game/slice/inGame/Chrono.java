/*
 * A pausable stopwatch on SystemClock.elapsedRealtime(): reset() starts it, pause() records when
 * it stopped, and continue_() pushes the start forward by the paused span so time() never counts
 * pauses. The static helpers turn milliseconds into minutes, seconds or "m:ss" text.
 */
package com.jalreto.game.slice.inGame;

import android.os.SystemClock;

public class Chrono {
	long start;
	boolean active;
	long startPause;
	
	public void reset() {
		start = SystemClock.elapsedRealtime();
		active = true;
	}
	
	public boolean active() {
		return active;
	}
	
	public void pause() {
		if (active) {
			active = false;
			startPause = SystemClock.elapsedRealtime();
		}
	}
	
	public void continue_() {
		if (!active) {
			active = true;
			// Moving start later by the pause length keeps time() continuous, e.g. 5000 ms run,
			// 2000 ms paused, then it reads 5000 again.
			start += SystemClock.elapsedRealtime() - startPause;
		}
	}
	
	public long time() {
		long time = SystemClock.elapsedRealtime();
		time -= start;
		// While paused the growing pause span is subtracted, so the value stays frozen at the
		// moment pause() was called.
		long pause = active ? 0 : SystemClock.elapsedRealtime() - startPause;
		time -= pause;
		return time;
	}
	
	public static String deuxChiffres(long valeur) {
		if (valeur < 10)
			return "0" + valeur;
		else
			return "" + valeur;
	}
	
	public String getText() {
		long time = time();
		return format(time);
	}
	
	/**
	 * Milliseconds are truncated to whole seconds, e.g. 125900 gives 125 s, minutes 2, seconds 5,
	 * text "2:05".
	 */
	public static String format(long time) {
		time /= 1000;
		long secondes = time % 60;
		long minutes = time / 60;
		
		return minutes + ":" + deuxChiffres(secondes);
	}
	
	public static long minutes(long time) {
		time /= 1000;
		long secondes = time % 60;
		long minutes = time / 60;
		return minutes;
	}
	
	public static long secondes(long time) {
		time /= 1000;
		long secondes = time % 60;
		return secondes;
	}
}
