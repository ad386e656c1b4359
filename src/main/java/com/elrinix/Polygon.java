/*
 * Holds an ordered outline of points and splits it into triangles by ear clipping. triangulate
 * copies the points, finds the winding from the signed area, then repeatedly cuts off a convex
 * vertex whose triangle holds no other vertex. Triangles refer to the same Point objects as the
 * outline, so moving a point moves every triangle that uses it. Points added after a triangulate
 * call appear only after the next one.
 */
package com.elrinix;

import java.util.ArrayList;

/** A simple polygon (possibly concave) with its triangulation by ear clipping. */
public class Polygon {
    /** A vertex; MPolygon moves it in place. */
    public static class Point {
        public float x, y;

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    /** Three vertices of the polygon. */
    public static class Triangle {
        public Point a, b, c;

        public Triangle(Point a, Point b, Point c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }

    final ArrayList<Point> points = new ArrayList<Point>();
    public ArrayList<Triangle> triangles = new ArrayList<Triangle>();

    public void addPoint(float x, float y) {
        points.add(new Point(x, y));
    }

    public Point getPoint(int i) {
        return points.get(i);
    }

    /** Fills triangles from the current points; their area sums to the polygon's. */
    public void triangulate() {
        triangles = new ArrayList<Triangle>();
        ArrayList<Point> v = new ArrayList<Point>(points);
        float area = 0;
        for (int i = 0, n = v.size(); i < n; i++) {
            Point p = v.get(i), q = v.get((i + 1) % n);
            area += p.x * q.y - q.x * p.y;
        }
        // s makes convex vertices test positive for either winding. For the square
        // (0,0),(1,0),(1,1),(0,1) the sum is 2, so s is 1, and at (1,0) cross = 1*1 - 0*0 = 1. A
        // zero area keeps s at 1.
        float s = area < 0 ? -1 : 1;
        while (v.size() > 3) {
            int n = v.size();
            int ear = -1, best = -1, flat = -1;
            float bestCross = 0;
            // Stops at the first ear. best tracks the largest positive cross seen so far and flat
            // the first collinear vertex, both used only when no ear is found.
            for (int i = 0; i < n && ear < 0; i++) {
                Point a = v.get((i + n - 1) % n), b = v.get(i), c = v.get((i + 1) % n);
                float cross = s * cross(a, b, c);
                if (cross > bestCross) {
                    bestCross = cross;
                    best = i;
                }
                if (cross <= 0) {
                    if (cross == 0 && flat < 0) {
                        flat = i;
                    }
                    continue;
                }
                boolean empty = true;
                for (int j = 0; j < n && empty; j++) {
                    Point p = v.get(j);
                    // same compares coordinates, so a copy of a corner does not block the ear.
                    // inside also counts points on an edge, for either winding.
                    if (!same(p, a) && !same(p, b) && !same(p, c) && inside(p, a, b, c)) {
                        empty = false;
                    }
                }
                if (empty) {
                    ear = i;
                }
            }
            // No clean ear (degenerate input): drop a collinear vertex or clip the most convex one.
            int i = ear >= 0 ? ear : flat >= 0 ? flat : best >= 0 ? best : 0;
            Point a = v.get((i + n - 1) % n), b = v.get(i), c = v.get((i + 1) % n);
            // A zero-area cut emits nothing but still drops the vertex, so each pass shrinks v by
            // one and the loop runs n - 3 times.
            if (cross(a, b, c) != 0) {
                triangles.add(new Triangle(a, b, c));
            }
            v.remove(i);
        }
        // With fewer than three points, or a flat remainder, no triangle is added.
        if (v.size() == 3 && cross(v.get(0), v.get(1), v.get(2)) != 0) {
            triangles.add(new Triangle(v.get(0), v.get(1), v.get(2)));
        }
    }

    private static float cross(Point a, Point b, Point c) {
        return (b.x - a.x) * (c.y - b.y) - (b.y - a.y) * (c.x - b.x);
    }

    private static boolean same(Point p, Point q) {
        return p.x == q.x && p.y == q.y;
    }

    private static boolean inside(Point p, Point a, Point b, Point c) {
        float d1 = (b.x - a.x) * (p.y - a.y) - (b.y - a.y) * (p.x - a.x);
        float d2 = (c.x - b.x) * (p.y - b.y) - (c.y - b.y) * (p.x - b.x);
        float d3 = (a.x - c.x) * (p.y - c.y) - (a.y - c.y) * (p.x - c.x);
        boolean neg = d1 < 0 || d2 < 0 || d3 < 0;
        boolean pos = d1 > 0 || d2 > 0 || d3 > 0;
        return !(neg && pos);
    }
}
