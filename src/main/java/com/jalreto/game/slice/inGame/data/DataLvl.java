/*
 * Plain holder for one level's arrays. DataFile.get fills its fields in the same order they are
 * declared here.
 */
package com.jalreto.game.slice.inGame.data;

import java.io.Serializable;

public class DataLvl implements Serializable {
	public float[] PrincipalX;
	public float[] PrincipalY;
	public float[][] obs;
	public float[] balls;
	public int[] metal;
	public boolean[] getIsBigBall;
	public float[] getSpeed;
	public float[] getAngular;
}
