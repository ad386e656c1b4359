package com.jalreto.game.slice.inGame;

import com.jalreto.game.lib.MyOutputStream;
import com.jalreto.game.lib.geom.MPolygon;
import com.jalreto.game.lib.geom.MTriangle;
import com.jalreto.game.lib.geom.Shape;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the level packs src/main/assets/pack0.pack ... pack19.pack, 100 levels each, in the order
 * that DataFile.get reads them, from Pack0's own formulas for a pack and level and a random board
 * from Shape.random. Not part of the app: run it with
 * `mvn -q test-compile exec:java -Dexec.mainClass=com.jalreto.game.slice.inGame.LevelPacks -Dexec.classpathScope=test`.
 */
public class LevelPacks {
	public static void main(String[] args) throws IOException {
		for (int pack = 0; pack < Pack0.nPacks(); pack++) {
			try (MyOutputStream out = new MyOutputStream(new FileOutputStream(new File("src/main/assets", "pack" + pack + ".pack")))) {
				out.writeInt(100);
				for (int lvl = 0; lvl < 100; lvl++) {
					writeLevel(out, pack, lvl);
				}
			}
		}
	}

	static void writeLevel(MyOutputStream out, int pack, int lvl) throws IOException {
		int difficulty = pack * 5 + lvl / 20;
		MPolygon board;
		MTriangle[] balls;
		do {
			board = Shape.random(5 + lvl % 2, Math.min(difficulty, 10) + 8 + difficulty % 10);
			balls = Pack0.calcBalls(board, pack, lvl);
		} while (balls.length == 0);
		int[] metal = Pack0.calcMetal(board, pack, lvl);
		MPolygon[] obs = Pack0.calcObs(board, pack, lvl, balls);
		float[][] obsXY = new float[obs.length * 2][];
		for (int i = 0; i < obs.length; i++) {
			obsXY[i * 2] = obs[i].x;
			obsXY[i * 2 + 1] = obs[i].y;
		}
		float[] ballXY = new float[balls.length * 6];
		boolean[] big = new boolean[balls.length];
		float[] speed = new float[balls.length];
		float[] angular = new float[balls.length];
		for (int i = 0; i < balls.length; i++) {
			MTriangle t = balls[i];
			System.arraycopy(new float[] {t.x1, t.y1, t.x2, t.y2, t.x3, t.y3}, 0, ballXY, i * 6, 6);
			big[i] = Pack0.calcIsBigBall(pack, lvl, i);
			speed[i] = Pack0.calcSpeed(pack, lvl, i);
			angular[i] = Pack0.calcAngular(pack, lvl, i, balls.length);
		}
		out.writeFloatArray(board.x);
		out.writeFloatArray(board.y);
		out.writeFloatArrayArray(obsXY);
		out.writeFloatArray(ballXY);
		out.writeIntArray(metal);
		out.writeBoolArray(big);
		out.writeFloatArray(speed);
		out.writeFloatArray(angular);
	}
}
