package com.jalreto.game.lib.geom;

/**
 *  Callback invoked when a collision is detected.
 */
public interface CollisionI
{

	/**
	 * Called when a collision has been detected.
	 * @param x collision point on the X axis
	 * @param y collision point on the Y axis
	 * @param angular angle of the hit edge's normal, in radians
	 */
    void hit(float x, float y, float angular);

}
