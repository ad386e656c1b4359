package com.jalreto.game.lib.geom;

import com.elrinix.Polygon;

import java.io.Serializable;

/**
 * Shape for a triangle-like shape.<br/>
 * Similar to Triangle class of framework convert with "toPolygon"
 */
public class MTriangle implements Serializable
{
    /**
     * When true, translate also moves every triangle in shadow; scale and rotate clear it, so
     * after either of them the shadow no longer follows.
     */
    boolean shadowed;
    MTriangle[] shadow;
    
    /**
     * Coordinates of the three corners
     */
    public float x1, y1, x2, y2, x3, y3;
    
    /**
     * shadow is left null here, so shadowed must stay false until shadow is assigned, or translate
     * would iterate a null array.
     */
    public MTriangle(float x1, float y1, float x2, float y2, float x3, float y3) {
        this.x1 = x1; this.y1 = y1; this.x2 = x2; this.y2 = y2; this.x3 = x3; this.y3 = y3;
        shadowed = false;
    }
    
    public MTriangle(Polygon.Triangle t) {
        this.x1 = t.a.x; this.y1 = t.a.y; this.x2 = t.b.x; this.y2 = t.b.y; this.x3 = t.c.x; this.y3 = t.c.y;
        shadowed = false;
    }
    
    /**
     * Translate the shape and its shadow
     * @param dx value to add to x values
     * @param dy value to add to y values
     */
    public void translate(float dx, float dy) {
        x1+=dx; y1+=dy; x2+=dx; y2+=dy; x3+=dx; y3+=dy;
        // The shadow triangles are only visited while shadowed is true, because shadow may still
        // be null.
        if (shadowed)
            for (MTriangle t : shadow)
                t.translate(dx, dy);
            else
                return;
    }
    
    /**
     * Normal scale
     * @param x center of scaling
     * @param y center of scaling
     * @param sx scaling on x
     * @param sy scaling on y
     */
    public void scale(float x, float y, float sx, float sy) {
        x1 = (x1-x)*sx + x; y1 = (y1-y)*sy+y; x2 = (x2-x)*sx + x; y2 = (y2-y)*sy+y; x3 = (x3-x)*sx + x; y3 = (y3-y)*sy+y;
        shadowed = false;
    }
    
    /**
     * Rotate the whole shape
     * @param x center of rotation
     * @param y center of rotation
     * @param angular angular of rotation in relative radians
     */
    public void rotate(float x, float y, float angular) {
        float d,a,ix,iy;
        // Each corner is turned into a distance and an angle around (x, y), the angle is shifted,
        // and the corner is rebuilt. d and a are read before the corner is overwritten.
        d = ((float)Math.sqrt((x1-x)*(x1-x)+(y1-y)*(y1-y)));
        a = angular + Geom.angular(x, y, x1, y1);
        ix = ((float)Math.cos(a))*d;
        iy = ((float)Math.sin(a))*d;
        x1 = x+ix;
        y1 = y+iy;
        
        d = ((float)Math.sqrt((x2-x)*(x2-x)+(y2-y)*(y2-y)));
        a = angular + Geom.angular(x, y, x2, y2);
        ix = ((float)Math.cos(a))*d;
        iy = ((float)Math.sin(a))*d;
        x2 = x+ix;
        y2 = y+iy;
        
        d = ((float)Math.sqrt((x3-x)*(x3-x)+(y3-y)*(y3-y)));
        a = angular + Geom.angular(x, y, x3, y3);
        ix = ((float)Math.cos(a))*d;
        iy = ((float)Math.sin(a))*d;
        x3 = x+ix;
        y3 = y+iy;
        
        shadowed = false;
    }
    
    /**
     * Calculate triangle surface
     * @return surface of triangle
     */
    public float getSize() {
        // Shoelace formula; abs makes the result independent of corner order. Example:
        // (0,0),(4,0),(0,3) gives |0 - 12 + 0| / 2 = 6.
        return Math.abs(x2*y1-x1*y2+(x3*y2-x2*y3)+(x1*y3-x3*y1)) / 2.0f;
    }
    
    /**
     * Give x of barycenter
     * @return x of barycenter
     */
    public float baryX() { return (x1 + x2 + x3)/3.0f; }
    /**
     * Give y of barycenter
     * @return y of barycenter
     */
    public float baryY() { return (y1 + y2 + y3)/3.0f; }
    
    /**
     * Give a clone of this triangle
     * @return triangle which is a clone of this
     */
    public MTriangle copy() { return new MTriangle(x1,y1,x2,y2,x3,y3); }
    
    /**
     * Convert to a Polygon instance
     * @return a Polygon which is a clone of this
     */
    public MPolygon toPolygon() { return new MPolygon(new float[]{x1,x2,x3}, new float[]{y1,y2,y3}); }
    
    /**
     * Give the min height of the triangle
     * @return the min height of the triangle
     */
    public float hauteur() { float[] d = hauteurs(); return Math.min(d[0], Math.min(d[1], d[2])); }
    
    /**
     * Give the max height of the triangle
     * @return the max height of the triangle
     */
    public float maxHauteur() { float[] d = hauteurs(); return Math.max(d[0], Math.max(d[1], d[2])); }
    
    /**
     * Give all heights of the triangle
     * @return table of height
     */
    public float[] hauteurs() {
        float a1, a2, a3, h1, h2, h3;
        a1 = Geom.angular(x1, y1, x2, y2) - Geom.angular(x1, y1, x3, y3);
        h1 = Math.abs(((float)Math.sin(a1))*Geom.dist(x1, y1, x2, y2));
        
        // h2 and h3 repeat this with the corners rotated, giving the heights onto sides 2-1 and
        // 3-2.
        a2 = Geom.angular(x2, y2, x3, y3) - Geom.angular(x2, y2, x1, y1);
        h2 = Math.abs(((float)Math.sin(a2))*Geom.dist(x2, y2, x3, y3));
        
        a3 = Geom.angular(x3, y3, x1, y1) - Geom.angular(x3, y3, x2, y2);
        h3 = Math.abs(((float)Math.sin(a3))*Geom.dist(x3, y3, x1, y1));
        return new float[] {h1,h2,h3}; 
    }
    
    /**
     * Give the min x of the triangle
     * @return the min x of the triangle
     */
    public float minX() { return Math.min(Math.min(x1, x2), x3); }
    /**
     * Give the max x of the triangle
     * @return the max x of the triangle
     */
    public float maxX() { return Math.max(Math.max(x1, x2), x3); }

    /**
     * Give the min y of the triangle
     * @return the min y of the triangle
     */      
    public float minY() { return Math.min(Math.min(y1, y2), y3); }
    /**
     * Give the max y of the triangle
     * @return the max y of the triangle
     */
    public float maxY() { return Math.max(Math.max(y1, y2), y3); }
    
    /**
     * affect new values
     * @param x1 new x of first point
     * @param y1 new y of first point
     * @param x2 new x of second point
     * @param y2 new y of second point
     * @param x3 new x of third point
     * @param y3 new y of third point
     */
    public void affect(float x1,float y1,float x2,float y2,float x3,float y3) {
        // Unlike scale and rotate, this leaves shadowed unchanged.
        this.x1 = x1; this.x2 = x2; this.x3 = x3; this.y1 = y1; this.y2 = y2; this.y3 = y3;
    }
}
