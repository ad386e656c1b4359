/*
 * A polygon piece that flies off the screen with spin and gravity, drawn with shadows and up to
 * MAXDECO decoration polygons. reset gives it a random upward and sideways speed and a spin, and
 * onAction moves it each frame until it has fallen past the bottom edge. Shadow polygons p2 and
 * p2Deco are turned by the current angle only while their shadows are computed, then turned back
 * so the rotations do not pile up.
 */
package com.jalreto.game.slice.inGame;

import com.elrinix.Engine;
import com.elrinix.ui.Control;
import com.jalreto.game.lib.geom.MPolygon;
import com.jalreto.game.lib.geom.MTriangle;
import com.jalreto.game.slice.Conf;
import com.jalreto.game.slice.Layers;
import com.jalreto.game.slice.RenderUtil;

import java.util.Random;

public class PolyWrapper extends Control {
	/**
	 * One Random shared by every instance.
	 */
	static Random r = new Random();
	MPolygon p;
	MPolygon p2;
	float dx;
	float dy;
	float dangle;
	float gravity;
	float shadowAngle;
	/**
	 * addDeco ignores any decoration past this count.
	 */
	static final int MAXDECO = 10;
	int nDeco;
	MPolygon[] deco;
	MPolygon[] p2Deco;
	boolean[] metal;

	float bx,by;

	public PolyWrapper() {
		super();
		deco = new MPolygon[MAXDECO];
		metal=new boolean[MAXDECO];
		p2Deco = new MPolygon[MAXDECO];
	}

	/**
	 * Must be called before onAction or onRenderProc, since p and p2 stay null after construction;
	 * it also clears the decorations, so addDeco calls must follow it.
	 */
	public void reset(MPolygon poly) {
		shadowAngle = Conf.angleShadow;
		nDeco = 0;
		p = poly;
		p2 = poly.copy();
		gravity = 0.1f;
		dy = -(3f + r.nextFloat()); // 3 à 4
		dx = (4f + r.nextFloat()) * (r.nextBoolean() ? 1 : -1);// 4 à 5 * +-
		// Spin is pi/40 to pi/49 radians per frame, e.g. about 0.0785 rad when nextInt returns 0,
		// with a random sign.
		dangle = (float) ((Math.PI / (40 + r.nextInt(10)))
				* (r.nextBoolean() ? 1 : -1));
		enabled = true;
		visible = true;
		// On calcule à l'avance
		bx=poly.baryX();
		by=poly.baryY();
		
		
		// On reset les transformations
		this.setPivotX(bx);
		// Pivot at the barycentre so the piece spins about its centre.
		this.setPivotY(by);
		this.setScaleX(1);
		this.setScaleY(1);
		this.setX(0);
		this.setY(0);
		this.setAngle(0);

	}

	@Override
	public void onAction() {
		this.setX(this.getX() + dx);
		this.setY(this.getY() + dy);
		this.setAngle(this.getAngle() + dangle);
		// Gravity is added after the move; with dy starting between -3 and -4 the piece rises for
		// 30 to 40 frames before falling.
		dy += gravity;
		// Spin loses 1% per frame.
		dangle *= 0.99;
		// Stays disabled only when every vertex, offset by the current Y, is at or below the
		// virtual height; X is not checked.
		enabled = false;
		for (float py : p.y)
			if (this.getY() + py < Engine.getVirtualHeight()) {
				enabled = true;
				break;
			}
	}

	@Override
	public void onRenderProc() {

		float angle = this.getAngle();

		{
			{
				// Shadow triangles are drawn only with the OpenGL renderer; the board fill below
				// is drawn with any renderer.
				if (Engine.getRendererType()==Engine.RENDERER_OPENGL) {
	
					// Shadows are computed on the turned copy so the light keeps the fixed
					// shadowAngle; each triangle is turned back by -angle before drawing and
					// forward again after.
					if (angle!=0)
						p2.rotate(bx, by,angle);
	
					for (MTriangle t : p2.shadow(Conf.boardShadowPart,
							shadowAngle)) {
						if (angle!=0)
							t.rotate(bx, by, -angle);
						RenderUtil.renderTriangle(t, Layers.getBorder());
						if (angle!=0)
							t.rotate(bx, by,  angle);
					}
					if (angle!=0)
						p2.rotate(bx, by, -angle);
				}
				RenderUtil.renderPolygon(p, Layers.getBoard());
	
			}

			float ofsX, ofsY;
			// Using shadowAngle - angle expresses the fixed light direction in the piece's rotated
			// frame.
			ofsX = (float) Math.cos(shadowAngle - angle) * Conf.obsShadowPart;
			ofsY = (float) Math.sin(shadowAngle - angle) * Conf.obsShadowPart;

			if (Engine.getRendererType()==Engine.RENDERER_OPENGL) {
				

				for (int i = 0; i < nDeco; i++) {
					MPolygon dp2 = p2Deco[i];
					// Shift, rotate, shadow, then undo in reverse order so p2Deco ends where it
					// started.
					dp2.translate(-ofsX, -ofsY);
					
					if (angle!=0)
						dp2.rotate(bx, by, angle);
					
					for (MTriangle t : dp2.shadow(Conf.obsShadowPart,
							shadowAngle)) {
						t.rotate(bx, by, -angle);
						RenderUtil.renderTriangle(t, metal[i]?Layers.getMetalBorder():Layers.getObstacleBorder());
						t.rotate(bx, by, angle);
					}
					
					
					if (angle!=0)
						dp2.rotate(bx, by, -angle);
					
					dp2.translate(ofsX, ofsY);
				}
			}

			ofsX = (float) Math.cos(shadowAngle - angle) * Conf.obsShadowPart;
			ofsY = (float) Math.sin(shadowAngle - angle) * Conf.obsShadowPart;
			// Each decoration is drawn shifted against the light by the shadow offset, then moved
			// back to keep its stored position.
			for (int i = 0; i < nDeco; i++) {
				MPolygon dp2 = deco[i];
				dp2.translate(-ofsX, -ofsY);
				RenderUtil.renderPolygon(dp2, metal[i]?Layers.getMetal():Layers.getObstacle());
				dp2.translate(ofsX, ofsY);
			}

		}
	}

	/**
	 * Keeps the polygon for drawing and a copy for shadows; the flag picks metal or obstacle
	 * layers.
	 */
	public void addDeco(MPolygon p, boolean metal) {
		if (nDeco != MAXDECO) {
			deco[nDeco] = p;
			p2Deco[nDeco] = p.copy();
			this.metal[nDeco]=metal;
			nDeco++;
		}
	}

}
