/*
 * MPolygon keeps a closed polygon as parallel x/y vertex arrays, where edge i runs from vertex i
 * to vertex (i+1) % n. It supports moving the polygon, point and segment tests, cutting it along a
 * line, bouncing a moving body off its edges, and building offset outlines and shadow quads. Three
 * caches are built lazily: the engine Polygon, its triangulation and the shadow triangles.
 * translate and scale update all three in place, rotate updates the first two and flags the shadow
 * for rebuild, and over/overBorder drop them all. Intersection points come from
 * Geom.getCollisionX/Y, read right after each successful Geom.collision test.
 */
package com.jalreto.game.lib.geom;

import com.elrinix.Polygon;
import com.jalreto.game.lib.EArrays;

public class MPolygon {
	/**
	 * Vertex arrays are public and mutable; writing them directly leaves the caches below out of
	 * sync.
	 */
	public float[] x;
	public float[] y;

	/**
	 * Lazily filled by triangles(); null until then or after over/overBorder.
	 */
	MTriangle[] triangles;
	/**
	 * Point i mirrors vertex i once built, so it must keep the same point count and order as x/y.
	 */
	Polygon enginePoly;

	/**
	 * Two triangles per edge, built by shadow(); slots 2i and 2i+1 belong to edge i.
	 */
	MTriangle[] shadow;

	/**
	 * Set by rotate so the next shadow() call recomputes the triangles instead of returning them
	 * as they are.
	 */
	boolean shadowToRestore;

	/**
	 * Built once from the current vertices; later calls return the same instance, which the
	 * transform methods keep updated.
	 */
	public Polygon toPolygon() {
		if (enginePoly == null) {
			enginePoly = new Polygon();
			for (int i = 0; i < x.length; i++) {
				enginePoly.addPoint(x[i], y[i]);
			}
			return enginePoly;
		} else {
			return enginePoly;
		}
	}

	public MPolygon(float[] x, float[] y) {
		this(x, y, true);
	}

	/**
	 * The arrays are stored as given, not copied, so the caller's arrays become this polygon's
	 * vertex storage; unequal lengths throw RuntimeException.
	 */
	public MPolygon(float[] x, float[] y, boolean assert_) {
		if (x.length != y.length)
			throw new RuntimeException();
		this.x = x;
		this.y = y;
	}

	/**
	 * Only the vertices are duplicated; the copy starts with empty caches.
	 */
	public MPolygon copy() {
		float[] x = EArrays.copyOf(this.x, this.x.length);
		float[] y = EArrays.copyOf(this.y, this.y.length);
		MPolygon p = new MPolygon(x, y);
		return p;
	}

	/**
	 * The parameters shadow the fields, so this.x/this.y are the vertex arrays while x/y are the
	 * offset.
	 */
	public void translate(float x, float y) {
		for (int i = 0; i < this.x.length; i++) {
			this.x[i] += x;
			this.y[i] += y;

			if (enginePoly != null) {
				Polygon.Point p = enginePoly.getPoint(i);
				p.x = this.x[i];
				p.y = this.y[i];
			}
		}

		if (triangles != null) {
			for (MTriangle t : triangles) {
				t.translate(x, y);
			}
		}

		if (shadow != null) {
			for (MTriangle t : shadow) {
				t.translate(x, y);
			}
		}
	}

	/**
	 * Scales about (cx, cy): vertex (4,0) with centre (2,0) and sx=2 becomes ((4-2)*2+2, 0) =
	 * (6,0).
	 */
	public void scale(float cx, float cy, float sx, float sy) {
		for (int i = 0; i < this.x.length; i++) {
			this.x[i] = (this.x[i] - cx) * sx + cx;
			this.y[i] = (this.y[i] - cy) * sy + cy;

			if (enginePoly != null) {
				Polygon.Point pt = enginePoly.getPoint(i);
				pt.x = this.x[i];
				pt.y = this.y[i];
			}
		}

		if (triangles != null) {
			for (MTriangle t : triangles) {
				t.scale(cx, cy, sx, sy);
			}
		}

		if (shadow != null) {
			for (MTriangle t : shadow) {
				t.scale(cx, cy, sx, sy);
			}
		}
	}

	/**
	 * Each vertex is turned into distance plus angle around the pivot, and the angle is advanced
	 * by radian. The shadow is not rotated but flagged, because its offset direction comes from
	 * the light angle given to shadow(), not from the polygon.
	 */
	public void rotate(float x, float y, float radian) {
		for (int i = 0; i < this.x.length; i++) {
			float dx = this.x[i] - x;
			float dy = this.y[i] - y;

			float d = (float) Math.sqrt(dx * dx + dy * dy);
			float a = radian + Geom.angular(x, y, this.x[i], this.y[i]);

			this.x[i] = x + (float) Math.cos(a) * d;
			this.y[i] = y + (float) Math.sin(a) * d;

			if (enginePoly != null) {
				Polygon.Point p = enginePoly.getPoint(i);
				p.x = this.x[i];
				p.y = this.y[i];
			}
		}

		if (triangles != null) {
			for (MTriangle t : triangles) {
				t.rotate(x, y, radian);
			}
		}

		shadowToRestore = true;
	}

	/**
	 * The result always holds at least one new polygon; when the segment crosses the outline fewer
	 * than two times, or the remaining crossing count is odd and above two, it is just an uncut
	 * copy. Endpoints are first swapped so that lx0 <= lx1, which lets the crossings be sorted by
	 * x along the segment.
	 */
	public MPolygon[] cut(float lx0, float ly0, float lx1, float ly1) {
		MPolygon[] out;
		if (lx0 > lx1) {
			out = this.cut(lx1, ly1, lx0, ly0);
			return out;
		}
		out = new MPolygon[1];
		out[0] = this.copy();

		int nCut = 0;
		float[] collisionsX = new float[x.length];
		float[] collisionsY = new float[x.length];
		for (int i = 0; i < x.length; i++) {
			if (Geom.collision(x[(i + 1) % x.length], y[(i + 1) % x.length], x[i], y[i], lx0, ly0, lx1, ly1)) {
				collisionsX[nCut] = Geom.getCollisionX();
				collisionsY[nCut] = Geom.getCollisionY();
				nCut++;
			}
		}
		if (nCut < 2) {
			return out;
		}

		// On trie les points en X croissant,
		for (int i = 0; i < nCut; i++) {
			for (int j = i + 1; j < nCut; j++) {
				if (collisionsX[i] > collisionsX[j]) {
					float tmp = collisionsX[i];
					collisionsX[i] = collisionsX[j];
					collisionsX[j] = tmp;
					tmp = collisionsY[i];
					collisionsY[i] = collisionsY[j];
					collisionsY[j] = tmp;
				}
			}
		}

		// A start point inside the polygon is moved to the midpoint of the first two crossings,
		// and the first crossing is dropped so that the remaining crossings still pair up with the
		// new start.
		if (contains(lx0, ly0)) {
			lx0 = (collisionsX[0] + collisionsX[1]) / 2;
			ly0 = (collisionsY[0] + collisionsY[1]) / 2;
			for (int i = 0; i < nCut - 1; i++) {
				collisionsY[i] = collisionsY[i + 1];
				collisionsX[i] = collisionsX[i + 1];
			}
			nCut--;
		}
		if (nCut < 2)
			return out;
		// The same adjustment at the far end: lx1 moves between the last two crossings and the
		// last crossing is dropped.
		if (contains(lx1, ly1)) {
			lx1 = (collisionsX[nCut - 2] + collisionsX[nCut - 1]) / 2;
			ly1 = (collisionsY[nCut - 2] + collisionsY[nCut - 1]) / 2;
			nCut--;
		}
		if (nCut < 2)
			return out;

		// On garde les milieux entre les intersections successives
		for (int i = 1; i < nCut - 2; i += 2) {
			collisionsX[i / 2 + 1] = (collisionsX[i] + collisionsX[i + 1]) / 2;
			collisionsY[i / 2 + 1] = (collisionsY[i] + collisionsY[i + 1]) / 2;
		}
		collisionsX[0] = lx0;
		collisionsY[0] = ly0;

		collisionsX[nCut / 2] = lx1;
		collisionsY[nCut / 2] = ly1;

		if (nCut < 2) {
			return out;
		}
		if (nCut == 2) {
			out = cut2(lx0, ly0, lx1, ly1);
			return out;
		}

		// Each pass cuts every current piece with one sub-segment using cut2 and flattens the
		// results into the new piece list.
		if (nCut % 2 == 0) {
			for (int i = 0; i < nCut / 2; i++) {
				int len2 = 0;
				MPolygon[][] out2 = new MPolygon[out.length][];
				for (int j = 0; j < out.length; j++) {
					out2[j] = out[j].cut2(collisionsX[i], collisionsY[i], collisionsX[i + 1], collisionsY[i + 1]);
					len2 += out2[j].length;
				}
				out = new MPolygon[len2];
				int n = 0;
				for (int j = 0; j < out2.length; j++) {
					for (MPolygon p : out2[j]) {
						out[n++] = p;
					}
				}
			}
			return out;
		}
		return out;
	}

	/**
	 * 2D cross product of (x1-x0, y1-y0) and (px-x0, py-y0): positive when p is left of the
	 * directed line. For x0=(0,0), x1=(1,0) and p=(0,1) it gives 1*1 - 0*0 = 1.
	 */
	private static float isLeft(float px, float py, float x0, float y0, float x1, float y1) {
		return ((x1 - x0) * (py - y0) - (px - x0) * (y1 - y0));
	}

	/**
	 * Winding-number test: an upward edge with the point on its left adds one, and a downward edge
	 * with the point on its right subtracts one. The half-open rule uy <= y < vy keeps a vertex on
	 * the ray from being counted twice. A nonzero total means inside.
	 */
	public boolean contains(float x, float y) {
		int n = this.x.length;
		int l = 0;
		for (int i = 0; i < n; i++) {
			int j = (i + 1) % n;
			float ux = this.x[i];
			float uy = this.y[i];
			float vx = this.x[j];
			float vy = this.y[j];

			if (uy <= y) {
				if (vy > y) {
					if (isLeft(x, y, ux, uy, vx, vy) > 0) {
						l++;
					}
				}
			} else {
				if (vy <= y) {
					if (isLeft(x, y, ux, uy, vx, vy) < 0) {
						l--;
					}
				}
			}
		}
		if (l != 0)
			return true;
		return false;
	}

	/**
	 * Cuts each polygon on its own and joins all the pieces into one array, in input order.
	 */
	public static MPolygon[] cut(MPolygon[] ps, float lx0, float ly0, float lx1, float ly1) {
		MPolygon[][] tmp = new MPolygon[ps.length][];
		int sum = 0;
		for (int i = 0; i < ps.length; i++) {
			tmp[i] = ps[i].cut(lx0, ly0, lx1, ly1);
			sum += tmp[i].length;
		}

		int nbr = 0;
		MPolygon[] out = new MPolygon[sum];
		for (int i = 0; i < tmp.length; i++) {
			for (MPolygon p : tmp[i]) {
				out[nbr++] = p;
			}
		}
		return out;
	}

	/**
	 * Splits along a single chord using the first two edges hit; any further hits are ignored. A
	 * zero-length segment throws.
	 */
	public MPolygon[] cut2(float lx0, float ly0, float lx1, float ly1) {
		if (lx0 == lx1 && ly0 == ly1)
			throw new RuntimeException();

		float collisionX1 = 0;
		float collisionY1 = 0;
		float collisionX2 = 0;
		float collisionY2 = 0;

		int collisionI1 = 0;
		int collisionI2 = 0;
		int nCut = 0;

		for (int i = 0; i < x.length; i++) {
			if (Geom.collision(x[(i + 1) % x.length], y[(i + 1) % x.length], x[i], y[i], lx0, ly0, lx1, ly1)) {
				if (nCut == 0) {
					collisionI1 = i;
					collisionX1 = Geom.getCollisionX();
					collisionY1 = Geom.getCollisionY();
				}
				if (nCut == 1) {
					collisionI2 = i;
					collisionX2 = Geom.getCollisionX();
					collisionY2 = Geom.getCollisionY();
				}
				nCut++;
			}
		}

		// cas ou l'intersection existe avec un point (ex. dans un coin)
		for (int i = 0; i < x.length; i++) {
			if (collisionX1 == x[i] && collisionY1 == y[i])
				nCut = 1;
			if (collisionX2 == x[i] && collisionY2 == y[i])
				nCut = 1;
		}

		if (nCut == 2) {
			// p2 is hit1, vertices I1+1..I2, then hit2, so it has I2-I1+2 points; p1 is the rest
			// plus both hits. For a square with hits on edges 0 and 2: p2 = hit1,v1,v2,hit2 (4
			// points) and p1 = hit2,v3,v0,hit1 (4-4+4 = 4 points).
			int nPts2 = collisionI2 - collisionI1 + 2;
			int nPts1 = x.length - nPts2 + 4;
			float[] p1x = new float[nPts1];
			float[] p1y = new float[nPts1];
			float[] p2x = new float[nPts2];
			float[] p2y = new float[nPts2];

			int n = 0;
			p2x[n] = collisionX1;
			p2y[n++] = collisionY1;
			for (int i = collisionI1 + 1; i <= collisionI2; i++) {
				p2x[n] = x[i];
				p2y[n++] = y[i];
			}
			p2x[n] = collisionX2;
			p2y[n++] = collisionY2;
			if (n != nPts2)
				throw new RuntimeException("n=" + n + " pts2=" + nPts2);

			n = 0;
			p1x[n] = collisionX2;
			p1y[n++] = collisionY2;
			// Walks forward with wraparound from I2+1 and stops on reaching vertex I1+1; in the
			// square example i runs 3 then 4 (vertex 0) and stops at 5.
			for (int i = collisionI2 + 1; i % x.length != collisionI1 + 1; i++) {
				p1x[n] = x[i % x.length];
				p1y[n++] = y[i % x.length];
			}
			p1x[n] = collisionX1;
			p1y[n++] = collisionY1;
			if (n != nPts1)
				throw new RuntimeException("n=" + n + " pts1=" + nPts1);

			MPolygon p1 = new MPolygon(p1x, p1y);
			MPolygon p2 = new MPolygon(p2x, p2y);
			return new MPolygon[] { p1, p2 };
		} else {
			return new MPolygon[] { copy() };
		}
	}

	/**
	 * Each bound is a linear scan starting from vertex 0, so a polygon with no vertices throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public float minY() {
		float d = y[0];
		for (int i = 1; i < x.length; i++) {
			if (y[i] < d)
				d = y[i];
		}
		return d;
	}

	public float minX() {
		float d = x[0];
		for (int i = 1; i < x.length; i++) {
			if (x[i] < d)
				d = x[i];
		}
		return d;
	}

	public float maxY() {
		float d = y[0];
		for (int i = 1; i < x.length; i++) {
			if (y[i] > d)
				d = y[i];
		}
		return d;
	}

	public float maxX() {
		float d = x[0];
		for (int i = 1; i < x.length; i++) {
			if (x[i] > d)
				d = x[i];
		}
		return d;
	}

	/**
	 * Regular n-gon of radius r around (x,y), with vertex 0 at angle 0. For n=4, r=1 at the origin
	 * it gives about (1,0), (0,1), (-1,0), (0,-1).
	 */
	public static MPolygon Parfait(int x, int y, int n, int r) {
		float[] px = new float[n];
		float[] py = new float[n];
		for (int i = 0; i < n; i++) {
			px[i] = x + r * (float) Math.cos(i * 2 * Math.PI / n);
			py[i] = y + r * (float) Math.sin(i * 2 * Math.PI / n);
		}
		return new MPolygon(px, py);
	}

	/**
	 * Corners in the order (x,y), (x+w,y), (x+w,y+h), (x,y+h).
	 */
	public static MPolygon FromRect(float x, float y, float w, float h) {
		float[] px = new float[4];
		float[] py = new float[4];

		px[0] = x;
		py[0] = y;
		px[1] = x + w;
		py[1] = y;
		px[2] = x + w;
		py[2] = y + h;
		px[3] = x;
		py[3] = y + h;
		return new MPolygon(px, py);
	}

	/**
	 * A segment that matches an edge in either direction counts at once. Otherwise its points at
	 * 1/4, 1/2 and 3/4 must all be inside, and it must cross no edge apart from those sharing its
	 * endpoints.
	 */
	public boolean internalSeg(float x1, float y1, float x2, float y2) {
		for (int i = 0; i < this.x.length; i++) {
			float px1 = this.x[i];
			float py1 = this.y[i];
			float px2 = this.x[(i + 1) % this.x.length];
			float py2 = this.y[(i + 1) % this.x.length];
			if (px1 == x1 && py1 == y1 && px2 == x2 && py2 == y2)
				return true;
			if (px2 == x1 && py2 == y1 && px1 == x2 && py1 == y2)
				return true;
		}
		if (this.contains((x2 + x1) / 2, (y2 + y1) / 2) == false)
			return false;
		if (this.contains((3.0f * x2 + x1) / 4, (3.0f * y2 + y1) / 4) == false)
			return false;
		if (this.contains((3.0f * x1 + x2) / 4, (3.0f * y1 + y2) / 4) == false)
			return false;
		if (this.collision(x1, y1, x2, y2) == true)
			return false;
		return true;
	}

	/**
	 * Triangulates the cached engine polygon once; the MTriangles are reused until over/overBorder
	 * clear the cache.
	 */
	public MTriangle[] triangles() {
		if (triangles == null) {
			Polygon p = toPolygon();
			p.triangulate();
			int n = p.triangles.size();
			triangles = new MTriangle[n];
			for (int i = 0; i < n; i++) {
				Polygon.Triangle t = p.triangles.get(i);
				triangles[i] = new MTriangle(t);
			}
			return triangles;
		} else {
			return triangles;
		}
	}

	/**
	 * Plain average of the vertices, not the area centroid; a polygon with no vertices gives 0/0 =
	 * NaN.
	 */
	public float baryX() {
		float d = 0;
		for (int i = 0; i < x.length; i++)
			d += x[i];
		return d / x.length;
	}

	public float baryY() {
		float d = 0;
		for (int i = 0; i < x.length; i++)
			d += y[i];
		return d / x.length;
	}

	/**
	 * Edges that touch either endpoint of the segment are skipped, so a segment starting at a
	 * vertex is not counted as hitting that vertex's own two edges.
	 */
	public boolean collision(float x1, float y1, float x2, float y2) {
		for (int i = 0; i < x.length; i++) {
			if (x1 == x[i] && y1 == y[i])
				continue;
			if (x2 == x[i] && y2 == y[i])
				continue;
			if (x1 == x[(i + 1) % x.length] && y1 == y[(i + 1) % x.length])
				continue;
			if (x2 == x[(i + 1) % x.length] && y2 == y[(i + 1) % x.length])
				continue;
			if (Geom.collision(x1, y1, x2, y2, x[i], y[i], x[(i + 1) % x.length], y[(i + 1) % x.length])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The probe runs from pos to pos+speed, lengthened by r along the direction of travel. The
	 * nearest edge hit is chosen by squared distance, and that squared distance is returned, or 0
	 * when nothing is hit. The response runs only when a handler is given.
	 */
	public float collision(Vec pos, Vec speed, float r, CollisionI collision) {
		float d = 0;
		int mini = -1;
		float collisionX = 0;
		float collisionY = 0;

		float angle = Geom.angular(speed.x, speed.y);
		float ddx = (float) Math.cos(angle) * r;
		float ddy = (float) Math.sin(angle) * r;

		for (int i = 0; i < x.length; i++) {
			if (!Geom.collision(pos.x, pos.y, pos.x + ddx + speed.x, pos.y + speed.y + ddy, x[i], y[i],
					x[(i + 1) % x.length], y[(i + 1) % x.length]))
				continue;

			float px = Geom.getCollisionX();
			float py = Geom.getCollisionY();

			float dx = pos.x - px;
			float dy = pos.y - py;
			float d2 = dx * dx + dy * dy;

			if (mini == -1 || d2 < d) {
				d = d2;
				mini = i;
				collisionX = px;
				collisionY = py;
			}
		}
		if (mini == -1) {
			d = 0;
		} else {
			if (collision != null) {
				collision(pos, speed, r, x[mini], y[mini], x[(mini + 1) % x.length], y[(mini + 1) % x.length], collisionX, collisionY, collision);
			}
		}
		return d;
	}

	/**
	 * The normal is the edge angle minus pi/2, and the speed is mirrored about it with its length
	 * kept. With normal pi/2 and a downward angle of -pi/2, angle3 = pi/2 - (-2pi), which points
	 * straight up. hit is called before speed changes.
	 */
	private void collision(Vec pos, Vec speed, float r, float x1, float y1, float x2, float y2, float collisionX, float collisionY, CollisionI collision) {
		float angle = Geom.angular(speed.x, speed.y);
		float aNormale = Geom.angular(x1, y1, x2, y2) - (float) (Math.PI / 2);

		collision.hit(collisionX, collisionY, aNormale);

		float angle3 = aNormale - (angle - aNormale - (float) Math.PI);
		float n = (float) Math.sqrt(speed.x * speed.x + speed.y * speed.y);
		speed.x = (float) Math.cos(angle3) * n;
		speed.y = (float) Math.sin(angle3) * n;
	}

	/**
	 * Sums the triangle sizes, which builds the triangulation on the first call.
	 */
	public float getArea() {
		float sum = 0;
		for (MTriangle t : this.triangles()) {
			sum += t.getSize();
		}
		return sum;

	}

	/**
	 * Wrapping index: x(-1) is the last vertex and x(n) is the first; it holds for any i >= -n.
	 */
	public float x(int i) {
		return x[(x.length + i) % x.length];
	}

	public float y(int i) {
		return y[(x.length + i) % x.length];
	}

	/**
	 * The ring lists the original vertices from 1 round to 0, then the offset vertices from 0
	 * backwards. Both loops are joined along the edge from vertex 0 to offset vertex 0. The first
	 * returned polygon is the quad over edge 0 alone.
	 */
	public MPolygon[] overBorder(float scalei) {
		MPolygon inner = this.over(scalei);

		float[] bx0 = inner.x;
		float[] by0 = inner.y;

		float[] bx = new float[x.length * 2];
		float[] by = new float[y.length * 2];

		for (int i = 1; i < x.length; i++) {
			bx[x.length - i - 1] = x[x.length - i];
			by[x.length - i - 1] = y[x.length - i];
			bx[x.length + i] = bx0[x.length - i];
			by[x.length + i] = by0[x.length - i];
		}
		bx[x.length - 1] = x[0];
		by[x.length - 1] = y[0];
		bx[x.length] = bx0[0];
		by[x.length] = by0[0];

		triangles = null;
		shadow = null;
		enginePoly = null;

		float[] bx2 = { x[0], x[1], bx0[1], bx0[0] };
		float[] by2 = { y[0], y[1], by0[1], by0[0] };

		return new MPolygon[] { new MPolygon(bx2, by2, false), new MPolygon(bx, by, false) };
	}

	/**
	 * Each vertex is pushed scalei along the average of the angles to its two neighbours. If that
	 * point lands inside the polygon, the push is reversed so that a positive scalei always moves
	 * it outward.
	 */
	public MPolygon over(float scalei) {
		float[] bx0 = new float[x.length];
		float[] by0 = new float[y.length];

		for (int i = 0; i < x.length; i++) {

			float angular0 = Geom.angular(x(i), y(i), x(i - 1), y(i - 1));
			float angular1 = Geom.angular(x(i), y(i), x(i + 1), y(i + 1));

			float angular = (angular0 + angular1) / 2;
			bx0[i] = x[i] + (float) Math.cos(angular) * scalei;
			by0[i] = y[i] + (float) Math.sin(angular) * scalei;

			if (this.contains(bx0[i], by0[i])) {
				bx0[i] = x[i] - (float) Math.cos(angular) * scalei;
				by0[i] = y[i] - (float) Math.sin(angular) * scalei;
			}
		}

		triangles = null;
		shadow = null;
		enginePoly = null;

		return new MPolygon(bx0, by0, false);
	}

	/**
	 * Each edge gets two triangles that together cover the quad between the edge and its copy
	 * shifted by lenShadow along angular. Existing MTriangles are refilled through affect rather
	 * than replaced. The arguments take effect only when no shadow exists yet or after rotate;
	 * otherwise the cached triangles are returned as they are.
	 */
	public MTriangle[] shadow(float lenShadow, float angular) {
		if (shadow == null || shadowToRestore) {

			if (shadow == null) {
				this.shadow = new MTriangle[x.length * 2];
			}

			shadowToRestore = false;

			float xShadow = lenShadow * (float) Math.cos(angular);
			float yShadow = lenShadow * (float) Math.sin(angular);

			float x1, y1, x2, y2, x3, y3, x4, y4;

			for (int i = 0; i < x.length; i++) {

				x1 = x(i);
				y1 = y(i);

				x2 = x(i + 1);
				y2 = y(i + 1);

				x3 = x2 + xShadow;
				y3 = y2 + yShadow;

				x4 = x1 + xShadow;
				y4 = y1 + yShadow;

				if (shadow[i * 2] == null) {
					shadow[i * 2] = new MTriangle(x1, y1, x2, y2, x3, y3);
				} else {
					shadow[i * 2].affect(x1, y1, x2, y2, x3, y3);
				}

				if (shadow[i * 2 + 1] == null) {
					shadow[i * 2 + 1] = new MTriangle(x1, y1, x3, y3, x4, y4);
				} else {
					shadow[i * 2 + 1].affect(x1, y1, x3, y3, x4, y4);
				}
			}

			return shadow;

		} else {
			return shadow;
		}

	}

}
