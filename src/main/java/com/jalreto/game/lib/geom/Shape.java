/*
 * Builds random playfield shapes: random grows a closed outline from a regular polygon by
 * inserting corners one at a time, checking each step with reject, then orienter turns it upright.
 * correct fits that polygon into a target box and records the fit in a Redim so apply can repeat
 * it on other shapes such as triangles. balls, metal and obstacles then pick, from the fitted
 * polygon, well-shaped triangles, random corner indices and thin four-sided obstacles. All
 * randomness comes from the one shared Random field.
 */
package com.jalreto.game.lib.geom;

import com.jalreto.game.lib.EArrays;

import java.util.Random;

public class Shape
{
    private Shape() { }

    /**
     * Unseeded and shared by every static method here, so the generated shapes differ from run to
     * run.
     */
    static Random r = new Random();
    
    /**
     * Inner, non-static class, so each instance needs an enclosing Shape; scale defaults to 1 and
     * the other fields to 0, so applying a Redim that was never filled changes nothing.
     */
    public class Redim
    {
        float centerX, centerY;
        float trX, trY;
        float scaleX = 1.0f, scaleY = 1.0f;
    }
    
    /**
     * Goes through the private constructor only to get the enclosing instance that Redim needs.
     */
    public static Redim mkRedim() {
        return (new Shape()) . new Redim();
    }

    /**
     create a random polygon, retrying until one is accepted
     @param nptsOrig original number of corners
     @param npts new number of corners, npts >= nptsOrig (npts - nptsOrig = number of added corners)
     @return random polygon
     */
    public static MPolygon random(int nptsOrig, int npts) {
    	MPolygon out;
        // Each random_aux call starts from scratch, so this loops until one attempt passes every
        // check; nothing bounds the number of attempts.
        do {
            out = random_aux(nptsOrig, npts);
        } while (out == null);
        return out;
    }

    /**
     * Returns null when more than 10 insertions are rejected, when the finished outline fails
     * reject, or when MPolygon construction throws.
     */
    private static MPolygon random_aux(int nptsOrig, int npts) {
        int i,nerr;
        float d;
        
        float[] xrelative = new float[npts];
        float[] yrelative = new float[npts];

        float xref = 0.0f, yref = 0.0f;
        float increase = 50f;
        float relRand = 0.6f;
        
        // Starting corners sit evenly on a circle of radius 50 around the origin; with 4 of them
        // they are at (50,0), (0,50), (-50,0) and (0,-50).
        for (i = 0; i < nptsOrig; i++) {
            xrelative[i] = xref + increase * ((float)Math.cos((Math.PI*2)*i/nptsOrig))  ;
            yrelative[i] = yref + increase * ((float)Math.sin((Math.PI*2)*i/nptsOrig) );
        }

        nerr = 0;
        for (i = nptsOrig; i < xrelative.length; i++)
        {            
            if (nerr > 10)
                return null;
            
            // nextInt needs a positive bound, so nptsOrig must be at least 3 whenever corners are
            // added; pos stays below i-2, so pos+1 is always a filled slot.
            int pos = r.nextInt(i-2);
            
            d = Geom.dist(xrelative[pos], yrelative[pos], xrelative[pos+1], yrelative[pos+1]);
           
            // Scales the edge length by a random factor in [0.7, 1.3).
            d*= (1.0f - relRand/2.0f + r.nextFloat()*relRand);
            
            float angle2 = Geom.angular(xrelative[pos], yrelative[pos], xrelative[pos+1], yrelative[pos+1]);
            
            // Turns the new corner off the direction of edge pos→pos+1 by PI divided by a value in
            // [2.7, 3.3), roughly 55 to 67 degrees.
            angle2-=(float)Math.PI/(2.7f + r.nextFloat()*relRand);
            
            float x = xrelative[pos] + ((float)Math.cos(angle2))*d;
            float y = yrelative[pos] + ((float)Math.sin(angle2))*d;

            // Shifts corners pos+1..i-1 up one slot to make room, so the new corner goes between
            // pos and the old pos+1.
            for (int j = i ; j > pos ; j--) {
                    xrelative[j] = xrelative[j-1];
                    yrelative[j] = yrelative[j-1];
            }

            xrelative[pos+1] = x;
            yrelative[pos+1] = y;

            // Only the first i+1 corners exist so far. On rejection the shift is undone and i is
            // decremented, so the same slot is retried.
            if (reject(xrelative, yrelative,i+1, true, true)) {
                    nerr ++;
                    for (int j = pos + 1 ; j < i ; j++) {
                            xrelative[j] = xrelative[j+1];
                            yrelative[j] = yrelative[j+1];
                    }
                    i--;
           }
        }

        if (reject(xrelative,yrelative, xrelative.length, true, true) == true) {
            return null;
        }

        MPolygon p;
        try {
            p = new MPolygon(xrelative, yrelative);
        } catch(RuntimeException e) { return null; }
        // Only reached once the full outline has passed reject.
        orienter(p);
        return p;
    }
    
    /**
     * Finds the two corners farthest apart, then rotates about their midpoint so that Geom.angular
     * for that pair becomes PI/2.
     */
    public static void orienter(MPolygon p) {
        int twoMosts1 = 0, twoMosts2 = 0;
        float d = 0f;
        for (int i = 0; i < p.x.length; i++) {
            for (int j = i+1; j < p.x.length; j++) {
                float tmp = Geom.dist(p.x[i], p.y[i], p.x[j], p.y[j]);
                if (tmp > d) {
                    twoMosts1 = i;
                    twoMosts2 = j;
                    d = tmp;
                }
            }
        }
        p.rotate((p.x[twoMosts1] + p.x[twoMosts2])/2.0f, (p.y[twoMosts1]+p.y[twoMosts2])/2.0f, (float)Math.PI/2 - Geom.angular(p.x[twoMosts1], p.y[twoMosts1], p.x[twoMosts2], p.y[twoMosts2]));
    }
    
    /**
     * Fits p's bounding box to width×height with its top-left at (marginLeft, marginTop), storing
     * the fit in r. Example: x from 0 to 100, width 200, marginLeft 10 gives centerX 50, scaleX 2,
     * trX 60; scaling yields -50..150 and translating yields 10..210. The box needs a non-zero
     * extent on both axes.
     */
    public static void correct(MPolygon p, Redim r, float marginLeft, float marginTop,float width, float height) {

        float xm,xM,ym,yM;
        xm = xM = p.x[0];
        ym = yM = p.y[0];

        for (int i = 1; i < p.x.length; i++) {
            if (p.x[i] < xm) xm = p.x[i];
            if (p.x[i] > xM) xM = p.x[i];
            if (p.y[i] < ym) ym = p.y[i];
            if (p.y[i] > yM) yM = p.y[i];
        }

        r.centerX = (xm+xM)/2.0f;
        r.centerY = (ym+yM)/2.0f;
        r.scaleX = width/(xM-xm);
        r.scaleY = height/(yM-ym);
        r.trX = width/2.0f + marginLeft - r.centerX;
        r.trY = height/2.0f + marginTop - r.centerY;

        apply(p,r);
    }
    
    public static void resize(MPolygon p, Redim r, float marginLeft, float marginTop,float width, float height) {
        correct(p, r, marginLeft, marginTop, width, height);
    }
    
    /**
     * Scales before translating, because trX/trY move the box centre measured before scaling.
     */
    public static void apply(MPolygon p, Redim r) {
        p.scale(r.centerX,r.centerY,r.scaleX,r.scaleY);
        p.translate(r.trX,r.trY);
    }
    
    /**
     * After the scale clears the triangle's shadowed flag, the translate moves only the triangle's
     * own corners.
     */
    public static void apply(MTriangle t, Redim r) {
        t.scale(r.centerX,r.centerY,r.scaleX,r.scaleY);
        t.translate(r.trX,r.trY);
    }
    
    /**
     * Triangulates p, drops thin triangles (largest height more than three times the smallest) and
     * returns at most nBilles of the rest, those with the largest smallest-height first.
     */
    public static MTriangle[] balls(MPolygon p, int nBilles) {
        MTriangle[] t = p.triangles();
        int last = t.length -1;
        MTriangle tmp;
        for (int i = 0; i <= last; i++) {
        
            // Exclure ce triangle
            if (t[i].maxHauteur() > t[i].hauteur()*3.0f)
            {
                // Swap-remove: the last live triangle takes this slot, and i-- makes the loop test
                // it next.
                t[i] = t[last];
                i--;
                last--;
            }
            else
                // Rechercher un triangle plus profond
                for (int j = i+1; j <= last; j++) {
                    // Selection sort, descending by smallest height, so the deepest triangles come
                    // first. A triangle still to be excluded is not moved ahead of the test.
                    if (t[i].hauteur() < t[j].hauteur() && t[j].maxHauteur() <= t[j].hauteur()*3.0f) {
                        tmp = t[i];
                        t[i] = t[j];
                        t[j] = tmp;
                    }
                }
        }

        // last+1 is the number of triangles that survived the filter.
        MTriangle[] out = EArrays.copyOf(t, last + 1 < nBilles ? last + 1 : nBilles);
        return out;
    }

    /**
     * Each entry is an independent random corner index, so duplicates can occur.
     */
    public static int[] metal(MPolygon p, int nmetal) {
        int[] out = new int[nmetal];
        for (int i = 0; i < nmetal; i++) {
                out[i] = r.nextInt(p.x.length);
        }
        return out;
    }

    /**
     * A failed slot lowers nbois, and the loop then retries the same index, so each failure costs
     * one obstacle instead of retrying forever. Obstacles covering a ball's barycentre count as
     * failures.
     */
    public static MPolygon[] obstacles(MPolygon p, MTriangle[] balls, int nbois) {
        MPolygon[] bois = new MPolygon[nbois];
        for (int i = 0; i < nbois; i++) {
                bois[i] = makeobs(p, bois);
                boolean torem = false;
                if (bois[i] != null) {
                    for (MTriangle ball : balls)
                    {
                        float centerX = ball.baryX();
                        float centerY = ball.baryY();
                        if (bois[i].contains(centerX, centerY)) {
                            torem = true;
                            break;
                        }
                    }
                }
                else
                    torem = true;
                
                if (torem) {
                        i--; nbois--;
                        if (nbois == 0)
                            break;
                }
        }

        // Trims the array to the obstacles actually kept.
        bois = EArrays.copyOf(bois,nbois);
        return bois;
    }

    /**
     * Gives up and returns null once more than 50 attempts have been made.
     */
    private static MPolygon makeobs(MPolygon p,MPolygon[] bois) {
        MPolygon out = null;
        int i = 0;
        while (out == null) {
                out = makeobs_(p, bois);
                i++;
                if (i > 50) {
                        out = null;
                        break;
                }
        }
        return out;
    }

    /**
     * Builds a strip of thickness d, a tenth of p's height, from the midpoint of two random
     * corners to the midpoint of two others. Example: height 200 gives d 20 and clearance minD 10.
     */
    private static MPolygon makeobs_(MPolygon p, MPolygon[] bois) {
        float d;
        d = ((p.maxY()-p.minY())/10.0f);
        float minD = d/2.0f;
        int i = r.nextInt(p.x.length);
        int j = r.nextInt(p.x.length);
        int k = r.nextInt(p.x.length);
        int l = r.nextInt(p.x.length);

        // the four chosen corners must all be different
        if (i == j || i == k || i == l || j == k || j == l || k == l)
                return null;

        float x0,y0,x1,y1,x2,x3,y2,y3;
        x0 = (p.x[i] + p.x[j])/2.0f;
        y0 = (p.y[i] + p.y[j])/2.0f;

        x1 = (p.x[k] + p.x[l])/2.0f;
        y1 = (p.y[k] + p.y[l])/2.0f;

        // Only the start midpoint is tested for lying inside p; the edge checks below catch strips
        // that leave it.
        if (!p.contains(x0, y0)) {
                return null;
        }

        // Offsets the far side perpendicular to the x0→x1 direction, making a four-cornered strip.
        float angle = Geom.angular(x0, y0, x1, y1) + ((float)Math.PI)/2.0f;

        x2 = x1 + ((float)Math.cos(angle))*d;
        x3 = x0 + ((float)Math.cos(angle))*d;
        y2 = y1 + ((float)Math.sin(angle))*d;
        y3 = y0 + ((float)Math.sin(angle))*d;

        float[] xrelative = new float[4];
        xrelative[0] = x0;
        xrelative[1] = x1;
        xrelative[2] = x2;
        xrelative[3] = x3;

        float[] yrelative = new float[4];
        yrelative[0] = y0;
        yrelative[1] = y1;
        yrelative[2] = y2;
        yrelative[3] = y3;


        // Rejects the strip when any of its edges crosses an edge of p, or when a strip corner and
        // an edge of p, or a strip edge and a corner of p, come closer than minD.
        for (i = 0; i < xrelative.length; i++) {
                for (j = 0; j < p.x.length; j++) {
                	 if (Geom.collision(xrelative[i],yrelative[i],xrelative[(i+1)%xrelative.length],yrelative[(i+1)%xrelative.length], p.x[j] ,p.y[j],p.x[(j+1)%p.x.length], p.y[(j+1)%p.x.length])) {
                            return null;
                     }
                   
                     else if (Geom.distPtSegNoNan(p.x[j] ,p.y[j],p.x[(j+1)%p.x.length], p.y[(j+1)%p.x.length], xrelative[i],yrelative[i]) < minD) {
                            return null;
                     }

                     else if (Geom.distPtSegNoNan(xrelative[i],yrelative[i], xrelative[(i+1)%xrelative.length],yrelative[(i+1)%xrelative.length],p.x[j], p.y[j]) < minD) {
                            return null;
                     }
                }
        }
        return new MPolygon(xrelative, yrelative);
    }

    @SuppressWarnings("null")
    private static boolean reject(float[] x, float[] y, int len, boolean checkDistSeg, boolean checkDistPoint) {
        float min = 15.0f;
        final float minDistSeg = 30.0f;

    int i, j;

        for (i = 0; i < len; i++)
                for (j = i + 2; j < len; j++) {
                        // Skips the pair of edges that share a corner across the wrap, such as the
                        // last edge and edge 0.
                        if ((j+1)%len == i) {
                                continue;
                        }
                        if (Geom.collision(x[i], y[i], x[(i+1)%len], y[(i+1)%len], x[j], y[j], x[(j+1)%len], y[(j+1)%len])) {
                                return true;
                        }

                }

        float A, A2;
        for (i = 0; i < len; i++) {

                for (j = i + 2; j < len; j++) {
                        if ((j + 1)%len == i)
                                continue;

                        A = Geom.angular(x[i], y[i], x[(i+1)%len], y[(i+1)%len]);
                        A2 = Geom.angular(x[j], y[j], x[(j+1)%len], y[(j+1)%len]);
                        // Edges whose Geom.angular values differ by less than PI/100 have their
                        // first corners moved 3 units apart instead of causing a rejection.
                        if (Math.abs(A-A2) < (Math.PI/100.0f)) {
                                x[i] += 3.0f; y[i] += 3.0f;
                                x[j] -= 3.0f; y[j] += 3.0f;
                        }
                }
        }

        // Any two corners closer than 15 units cause a rejection.
        if (checkDistPoint) {
            for (i = 0; i < len; i++)
                    for (j = i+1; j < len; j++) 
                    {
                            float d = Geom.dist(x[i], y[i], x[j], y[j]);
                            if (d < min) 
                            {
                                    return true;
                            }
                    }
        }
        	
        if (checkDistSeg) {
	        
        
            for (i = 0; i < len; i++) 
            {
                    for (j = 0; j < len; j++) 
                    {
                            // Skips the two corners that end edge i, whose distance to that edge
                            // is zero.
                            if ((j == i) || (j == (i+1)%len))
                                    continue;
                            float distSeg = Geom.distPtSeg(x[i], y[i], x[(i+1)%len], y[(i+1)%len], x[j], y[j]);
                            if (distSeg < minDistSeg) 
                            {
                                    return true;
                            }
                    }
            }
        }

        return false;
    }
}
