package com.jalreto.game.lib.geom;

/**
 *  Callback invoked when a collision is detected.
 */
public interface CollisionI
{

	/**
	 * Called when a collision has been detected.
	 * @param dx delta movement on the X axis
	 * @param dy delta movement on the Y axis
	 * @param speed speed of the hit
	 */
    void hit(float dx, float dy, float speed);

}
