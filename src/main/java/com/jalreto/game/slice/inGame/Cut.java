/*
 * A full-screen touch control that draws a slash while the game is neither won nor lost. Touch
 * down anchors a CutLay at the finger, moves set the target its end point eases toward each frame,
 * and touch up reports the segment to GameNode.onEndCut. Crossing any metal polygon of the
 * principal boards plays a hit sound and hides the cut, so no end is reported. Touch moves also
 * emit particles into a pooled array. The hide flag and inHide time are shared by both classes and
 * drive the fade-out.
 */
package com.jalreto.game.slice.inGame;

import android.os.SystemClock;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.arrays.NodeArray;
import com.elrinix.interfaces.ITouchable;
import com.elrinix.ui.Control;
import com.jalreto.game.lib.geom.Geom;
import com.jalreto.game.lib.geom.MPolygon;
import com.jalreto.game.slice.Layers;
import com.jalreto.game.slice.Snds;

public class Cut extends Control implements ITouchable {
	/**
	 * sx,sy stay at the touch-down point; ex,ey is the drawn end, which trails the latest touch
	 * point cex,cey.
	 */
	class CutLay extends Control {
		Layer l;
		int width, height;
		Cut c;
		public int ex;
		public int ey;
		public int sx;
		public int sy;
		public int cex;
		public int cey;
		
		public CutLay(Cut c) {
			this.c = c;
			l = Layers.getCoupe();
			width = l.getWidth();
			height = l.getHeight();
		}
		
		public void move(int tx, int ty) {
			cex = tx;
			cey = ty;
		}
		
		public void start(int tx, int ty) {
			sx = tx;
			sy = ty;
			ex = tx;
			ey = ty;
			cex = tx;
			cey = ty;
			setX(tx);
			setY(ty);
			// Zero scale keeps the layer invisible until the first action frame sizes it.
			setScaleX(0f);
			setScaleY(0f);
			setAngle(0f);
			c.hide = false;
		}
		
		public void end() {
			if (!c.hide) {
				c.g.onEndCut(sx, sy, ex, ey);
			}
			c.hide();
		}
		
		@Override
		public void onActionProc() {
			if (!c.hide) {
				// Each frame closes half the gap with integer division, e.g. ex 0 toward 100 goes
				// 50, 75, 87; a gap of 1 gives 0 and the end stays one pixel short.
				ex += (cex - ex) / 2;
				ey += (cey - ey) / 2;
				for (PolyWrapperBoard pb: c.g.principaux) {
					for (MPolygon p: pb.metal) {
						// The collision test uses the eased segment, not the raw finger position.
						if (p.collision(sx, sy, ex, ey)) {
							Snds.sndHit();
							c.hide();
							return;
						}
					}
				}
				
				float angular = Geom.angular(sx, sy, ex, ey);
				float radius = Geom.dist(sx, sy, ex, ey);
				// The layer is scaled so its width matches the segment length, e.g. a 200 px
				// segment on a 100 px wide layer gives 2.
				float scale = radius / width;
				setScaleX(scale);
				setScaleY(scale);
				setAngle(angular);
			}
		}
		
		@Override
		public void onRenderProc() {
			if (!c.hide) {
				l.drawXY(0, -height / 2);
			} else {
				// fade out during the second after the cut was hidden
				float fi = 1f - (SystemClock.elapsedRealtime() - inHide) / 1000f;
				if (fi < 0) {
					fi = 0;
				} else if (fi > 1) {
					fi = 1;
				}
				// The clamp keeps the alpha between 0 and 1 once more than a second has passed.
				l.drawXYAZB(width / 2, 0, 0f, 1f, fi);
			}
		}
	}
	
	CutLay render = new CutLay(this);
	boolean hide;
	GameNode g;
	long inHide;
	/**
	 * Pool of at most 130 particles; allocate() can return null, which is checked before each use.
	 */
	NodeArray<Particule> arr;
	public Cut(GameNode g) {
		addChild(render);
		arr = new NodeArray<Particule>(Particule.class,130);
		arr.setEnabled(true);
		arr.setVisible(true);
		addChild(arr);
		this.g = g;
		hide = true;
		super.setX(0f);
		super.setY(0f);
		super.setHeight(Engine.getVirtualHeight());
		super.setWidth(Engine.getVirtualWidth());
	}
	
	public void hide() {
		hide = true;
		inHide = SystemClock.elapsedRealtime();
	}
	
	/**
	 * Previous touch-move point, used as the start of the next particle step.
	 */
	int etx, ety;
	@Override
	public synchronized void onTouchMove(int tx, int ty) {
		if (!g.won && g.lost == 0) {
			render.move(tx, ty);
		} else {
			hide();
		}
		
		// Particles appear only above 45 FPS and when the step from the last recorded point is
		// under 100, so a jump such as the first move of a new gesture far from the old one emits
		// none.
		if (Engine.getRenderCounter().getFPS() > 45) {
			if (Geom.dist(etx, ety, tx, ty) < 100) {
				Particule p = arr.allocate();
				if (p != null) {
					
					double tmpr = getAngle();
					// The two particles get angles of Cut's angle plus and minus 1.5π, which
					// differ by 3π, so they fly apart in opposite directions at speed 2 from a
					// random point on the step.
					tmpr += Math.PI * 1.5;
					float speedx = 2 * (float)Math.cos(tmpr);
					float speedy = 2 * (float)Math.sin(tmpr);
					float bonus = (float)Math.random();
					p.reset(etx + (tx - etx) * bonus, ety + (ty - ety) * bonus, speedx, speedy);
					tmpr = getAngle();
					tmpr -= Math.PI * 1.5;
					speedx = 2 * (float)Math.cos(tmpr);
					speedy = 2 * (float)Math.sin(tmpr);
					p = arr.allocate();
					bonus = (float)Math.random();
					if (p != null) {
						p.reset(etx + (tx - etx) * bonus, ety + (ty - ety) * bonus, speedx, speedy);
					}
				}
			}
		}
		// Stored even when no particle was emitted, so the next step starts from here.
		etx = tx;
		ety = ty;
	}

	@Override
	public synchronized void onTouchDown(int tx, int ty) {
		if (!g.won && g.lost == 0) {
			render.start(tx, ty);
		} else {
			hide();
		}
	}

	@Override
	public synchronized void onTouchUp(int tx, int ty) {
		if (!g.won && g.lost == 0) {
			render.end();
		} else {
			hide();
		}
	}
	
	@Override
	public void onAction() {
		if (!g.won && g.lost == 0) {
			super.onAction();
		} else {
			// After the game ends, leftover particles are dropped instead of being updated.
			arr.clear();
		}
	}
	
	@Override
	public void onRender() {
		if (!g.won && g.lost == 0) {
			super.onRender();
		}
	}
}
