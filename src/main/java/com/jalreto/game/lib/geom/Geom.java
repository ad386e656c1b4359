/*
 * Static 2D helpers for angles, distances, Bezier curves, and intersections of segments and lines.
 * collision, collision_, collisionLine and distPtSeg report their point through the private static
 * fields collisionX and collisionY. A caller must read getCollisionX and getCollisionY right after
 * a call, before the next such call from any thread overwrites them. The other helpers are pure
 * functions.
 */
package com.jalreto.game.lib.geom;

/**
 * This class provide some useful methods around all geometry calculation.
 */
public abstract class Geom
{
    /**
     * Usefull method to get angle of line between two points
     * @param x1 is the first x point
     * @param y1 is the first y point
     * @param x2 is the second x point
     * @param y2 is the second y point
     * @return the angle of the line between those two points. 
     */
    static public float angular(final float x1, final float y1, final float x2, final float y2)
    {
        // For example, angular(0, 0, 1, 1) gives π/4.
        return angular(x2 - x1, y2 - y1);
    }

    /**
     * Usefull method to get the angle of a vector
     * @param x is a x delta
     * @param y is a y delta
     * @return the angle of the vector (x, y)
     */
    static public float angular(final float x, final float y)
    {
        // atan2 takes y before x and returns radians in [-π, π].
        return (float) Math.atan2(y, x);
    }

    /**
     * These fields are written by several methods, and some branches write them before a later
     * check returns false. Their values are meaningful only after a true return, or a non-NaN
     * distance.
     */
    private static float collisionX;
    private static float collisionY;

    static public float getCollisionX()
    {
        return collisionX;
    }

    static public float getCollisionY()
    {
        return collisionY;
    }
    
    static public boolean collision(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4)
    {
        float tmp;
        // Each segment is reordered so that its start x is not greater than its end x, and its y
        // values are swapped along with it.
        if (x2 < x1)
        {
            tmp = x2;
            x2 = x1;
            x1 = tmp;
            
            tmp = y1;
            y1 = y2;
            y2 = tmp;
        }
        if (x4 < x3)
        {
            tmp = x4;
            x4 = x3;
            x3 = tmp;
            
            tmp = y3;
            y3 = y4;
            y4 = tmp;
        }
        // The segment with the smaller start x is passed first.
        return (x3 < x1) ? collision_(x3, y3, x4, y4, x1, y1, x2, y2) : collision_(x1, y1, x2, y2, x3, y3, x4, y4);
    }

    static public boolean collision_(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4)
    {
        float a1;
        float b1;
        float a2;
        float b2;

        float minx1x2 = Math.min(x1, x2);
        float minx3x4 = Math.min(x4, x3);

        float maxx1x2 = Math.max(x1, x2);
        float maxx3x4 = Math.max(x4, x3);
        
        float miny1y2 = Math.min(y1, y2);
        float miny3y4 = Math.min(y4, y3);
        float maxy1y2 = Math.max(y1, y2);
        float maxy3y4 = Math.max(y4, y3);
        
        // A segment of zero length has no direction, so it never collides.
        if ((x1 == x2) && (y1 == y2))
            return false;
        if ((x4 == x3) && (y4 == y3))
            return false;

        // A vertical segment has no slope. The crossing x is its own x, and y comes from the other
        // segment's line equation. Two vertical segments count as no collision, even when they
        // overlap.
        if (x1 == x2)
        {
            if (x3 == x4)
                return false;
            collisionX = x1;
            a2 = (y4 - y3) / (x4 - x3);
            b2 = y3 - a2 * x3;
            collisionY = x1 * a2 + b2;
        }
        else if (x3 == x4)
        {
            collisionX = x3;
            a1 = (y2 - y1) / (x2 - x1);
            b1 = y1 - a1 * x1;
            collisionY = x3 * a1 + b1;
        }
        else if (y1 == y2)
        {
            if (y3 == y4)
                return false;
            // A horizontal first segment fixes y, and x is solved from the other line. This
            // divides by the slope a2, which is non-zero here because y3 != y4.
            collisionY = y1;
            a2 = (y4 - y3) / (x4 - x3);
            b2 = y3 - a2 * x3;
            collisionX = (y1 - b2) / a2;
        }
        else if (y3 == y4)
        {
            collisionY = y3;
            a1 = (y2 - y1) / (x2 - x1);
            b1 = y1 - a1 * x1;
            collisionX = (y3 - b1) / a1;
        }
        else
        {
            a1 = (y2 - y1) / (x2 - x1);
            a2 = (y4 - y3) / (x4 - x3);
            b1 = y1 - a1 * x1;
            b2 = y3 - a2 * x3;
            if (a1 == a2)
                return false;
            // This is the general case. For example, (0,0)-(10,10) gives a1 = 1 and b1 = 0, and
            // (0,10)-(10,0) gives a2 = -1 and b2 = 10. So x = 10 / 2 = 5 and y = 5, and the point
            // passes all the bounds checks below.
            collisionX = (b2 - b1) / (a1 - a2);
            collisionY = collisionX * a1 + b1;
        }
        // The crossing of the infinite lines counts only if it lies inside both segments' bounding
        // boxes.
        if (collisionX < minx1x2) 
            return false;
        if (collisionX < minx3x4) 
            return false;
        if (collisionX > maxx1x2) 
            return false;
        if (collisionX > maxx3x4) 
            return false;
        if (collisionY < miny1y2) 
            return false;
        if (collisionY < miny3y4) 
            return false;
        if (collisionY > maxy1y2) 
            return false;
        if (collisionY > maxy3y4) 
            return false;
        return true;
    }
    
    /**
     * This works like collision_ but for infinite lines: there are no bounds checks, and only
     * parallel lines or zero-length inputs return false.
     */
    static public boolean collisionLine(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4)
    {
        float a1;
        float b1;
        float a2;
        float b2;
        if ((x1 == x2) && (y1 == y2))
            return false;
        if ((x4 == x3) && (y4 == y3))
            return false;

        if (x1 == x2)
        {
            if (x3 == x4)
                return false;
            collisionX = x1;
            a2 = (y4 - y3) / (x4 - x3);
            b2 = y3 - a2 * x3;
            collisionY = x1 * a2 + b2;
            return true;
        }
        else if (x3 == x4)
        {
            collisionX = x3;
            a1 = (y2 - y1) / (x2 - x1);
            b1 = y1 - a1 * x1;
            collisionY = x3 * a1 + b1;
            return true;
        }
        a1 = (y2 - y1) / (x2 - x1);
        a2 = (y4 - y3) / (x4 - x3);
        b1 = y1 - a1 * x1;
        b2 = y3 - a2 * x3;
        if (a1 == a2)
            return false;
        collisionX = (b2 - b1) / (a1 - a2);
        collisionY = collisionX * a1 + b1;
        return true;
    }

    static public float dist(final float x1, final float y1, final float x2, final float y2)
    {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
    
    /**
     * This is a quadratic Bernstein blend. For example, b = 0, 10, 0 with d = 0.5 gives 5.
     */
    static public float bezier(float b1, float b2, float b3, float d)
    {
        float d2 = 1f - d;
        return d2 * d2 * b1 + 2 * d2 * d * b2 + d * d * b3;
    }
    
    /**
     * This blends two quadratics into a cubic, so d = 0 gives b1 and d = 1 gives b4.
     */
    static public float bezier(float b1, float b2, float b3, float b4, float d)
    {
        float d2 = 1f - d;
        return bezier(b1, b2, b3, d) * d2 + bezier(b2, b3, b4, d) * d;      
    }

    static public float distPtSeg(float x1, float y1, float x2, float y2, float ptx, float pty)
    {
        float r = Float.NaN;
        // For a vertical segment this returns |ptx - x1| whatever pty is, with the foot at (x1,
        // pty), and never NaN.
        if( x1==x2 )
        {
            collisionX = x1;
            collisionY = pty; 
            r = Math.abs(ptx-x1);
        }
        else       
        {  
            float a = (y2-y1)/(x2-x1); 
            float b = y1 - x1*a;
            // This is the foot of the perpendicular. For example, segment (0,0)-(10,0) and point
            // (4,3) give a = 0 and b = 0, so the foot is (4, 0) and the distance is 3. Only x is
            // range-checked, because y then follows the line.
            collisionX = ((pty*a)+ptx-(a*b))/((a*a)+1);
            collisionY = (collisionX*a)+b; 
            if ( collisionX < Math.min(x1,x2))  
            {
                r = Float.NaN;
            }
            else if( collisionX > Math.max(x1,x2) )
            {
                r = Float.NaN;
            }
            else
            {
                r = dist(collisionX, collisionY, ptx, pty); 
            }
        }
        return r;            
    }
    
    static public float distPtSegNoNan(float x1, float y1, float x2, float y2, float ptx, float pty)
    {
        // When the foot falls outside the segment, the distance to the nearer endpoint is returned
        // instead. For example, point (12, 3) against (0,0)-(10,0) gives min(12.37, 3.61) = 3.61.
        float r = distPtSeg(x1, y1, x2, y2, ptx, pty);
        if( Float.isNaN(r) )
        {
            r = Math.min(dist(x1, y1, ptx, pty), dist(x2, y2, ptx, pty));
        }
        return r;
    }
}
