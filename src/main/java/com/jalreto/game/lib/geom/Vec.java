package com.jalreto.game.lib.geom;

/**
 * Vector
 */
public class Vec
{
    /**
     * Coordinate
     */
    public float x, y;
    
    /**
     * Length of vector
     */
    public float distance() { return (float) Math.sqrt(x*x + y*y); }
}
