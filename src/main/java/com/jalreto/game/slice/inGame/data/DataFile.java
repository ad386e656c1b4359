/*
 * Loads the level table from a bundled asset file: the stream opens with an int count of levels,
 * and then each level's eight arrays are read one after another into a new DataLvl. The stream is
 * read only in sequence, so each read depends on the ones before it having used up exactly their
 * own bytes.
 */
package com.jalreto.game.slice.inGame.data;

import com.elrinix.Engine;
import com.jalreto.game.lib.MyInputStream;

import java.io.IOException;
import java.io.InputStream;

public class DataFile {

	public static DataLvl[] get(String name) throws IOException,
			ClassNotFoundException {
		InputStream is;
		is = Engine.getContext().getAssets().open(name);

		MyInputStream ois = new MyInputStream(is);
		DataLvl[] lvls = new DataLvl[ois.readInt()];
		for (int i = 0; i < lvls.length; i++) {
			DataLvl dataLvl = new DataLvl();
			lvls[i] = dataLvl;
			
			// The read order must match the asset's byte layout. Swapping any two of these reads
			// shifts every later field onto the wrong data.
			dataLvl.PrincipalX = ois.readFloatArray();
			dataLvl.PrincipalY = ois.readFloatArray();
			dataLvl.obs = ois.readFloatArrayArray();
			dataLvl.balls = ois.readFloatArray();
			dataLvl.metal = ois.readIntArray();
			dataLvl.getIsBigBall = ois.readBoolArray();
			dataLvl.getSpeed = ois.readFloatArray();
			dataLvl.getAngular = ois.readFloatArray();
		}
		ois.close();
		is.close();
		return lvls;
	}

}
