/*
 * Board of a level: the board polygon, obstacle and metal polygons, balls and flower points, each
 * with a logic copy and a render copy. decale sets a pending offset that onActionProc slides, a
 * tenth per frame, into the logic copies, the ball positions and the control's X/Y; render copies
 * stay put and move only through X/Y until endDecaleRender bakes X/Y into them. animate starts an
 * intro where the board slides and turns in from (500, 900), and balls are updated and drawn only
 * while action is true.
 */
package com.jalreto.game.slice.inGame;

import android.os.SystemClock;

import com.elrinix.ui.Control;
import com.jalreto.game.lib.EArrays;
import com.jalreto.game.lib.geom.MPolygon;
import com.jalreto.game.lib.geom.MTriangle;
import com.jalreto.game.slice.Conf;
import com.jalreto.game.slice.Layers;
import com.jalreto.game.slice.RenderUtil;
import com.jalreto.game.slice.ball.BallWrapper;
import com.jalreto.game.slice.lerps;

import java.util.LinkedList;
import java.util.List;

public class PolyWrapperBoard extends Control {
	/**
	 * Gates ball updates and drawing; animate clears it and onActionProc sets it again.
	 */
	public boolean action=true;
	
	public MPolygon p, pRender;

	public LinkedList<MPolygon> obstacles;
	public LinkedList<MPolygon> metal;

	public LinkedList<MPolygon> obstaclesRender;

	public LinkedList<MPolygon> metalRender;

	public LinkedList<BallWrapper> balls;

	/**
	 * Offset still to be slid into place by onActionProc.
	 */
	public float todecX, todecY;

	float angleShadow;
	float boardShadow;
	float obsShadow;
	
	int[] flower;
	float[] flowerX,flowerY;

	List<MTriangle>[] cacheFleurs;

	/**
	 * When floX is given, floY must be too, with at least as many entries, because both logic and
	 * render flower copies are made from them.
	 */
	public PolyWrapperBoard(MPolygon poly, float[] floX, float floY[],
			int[] nbrPt) {
		this(poly);
		flower = nbrPt;
		if (floX != null) {
			flowerX = EArrays.copyOf(floX);
			flowerY = EArrays.copyOf(floY);
			r_flowerX = EArrays.copyOf(floX);
			r_flowerY = EArrays.copyOf(floY);
		}
	}

	/**
	 * A nonzero timeStart starts the intro; the pivot at the barycentre makes it turn about the
	 * board's centre.
	 */
	public void animate() {
		xStart = 500;
		this.setX(500);
		yStart = 900;
		this.setY(900);
		angleStart = (float) (Math.PI / 3);
		this.setAngle(angleStart);
		this.setPivotX(p.baryX());
		this.setPivotY(p.baryY());
		timeStart = SystemClock.elapsedRealtime();
		action = false;
	}

	public PolyWrapperBoard(MPolygon poly) {
		p = poly;
		pRender = poly.copy();
		obstacles = new LinkedList<MPolygon>();
		metal = new LinkedList<MPolygon>();
		obstaclesRender = new LinkedList<MPolygon>();
		metalRender = new LinkedList<MPolygon>();
		balls = new LinkedList<BallWrapper>();
		
		angleShadow=Conf.angleShadow;
		boardShadow=Conf.boardShadow;
		obsShadow=Conf.obsShadow;

	}

	long timeStart;
	float angleStart;
	float xStart, yStart;

	/**
	 * Replaces any offset still pending instead of adding to it.
	 */
	public void decale(float x, float y) {

		todecX = x;
		todecY = y;

	}

	float fangle;

	@Override
	public void onActionProc() {

		boolean b=true;
		// timeStart of 0 means no intro is running.
		if (timeStart != 0) {
			if (SystemClock.elapsedRealtime() - timeStart < Conf.startAnimTime) {
				// Position and angle are their start values scaled by adj, driven by the elapsed
				// fraction of Conf.startAnimTime.
				float adj = 1
						- lerps
								.lerpBoard(((float) (SystemClock.elapsedRealtime() - timeStart))
										/ Conf.startAnimTime);
				this.setX(xStart * adj);
				this.setY(yStart * adj);
				this.setAngle(angleStart * adj);
				b= false;

			} else {
				// Snapping to exactly zero and clearing timeStart ends the intro once.
				timeStart = 0;
				this.setX(0);
				this.setY(0);
				this.setAngle(0);
				

			}
		}

		// Each frame moves a tenth of what remains, e.g. 100 becomes 90, 81 and so on, stopping
		// after about 44 frames when the remaining squared length is no more than 1.
		if (todecX*todecX+todecY*todecY > 1) {

			// magnetisme
			float ts = todecX / 10;
			float te = todecY / 10;

			todecX -= ts;
			todecY -= te;

			// Logic geometry moves in place while X/Y move too, so render copies follow through
			// the transform.
			this.setX(this.getX() + ts);
			this.setY(this.getY() + te);
			p.translate(ts, te);

			for (MPolygon op : obstacles) {
				op.translate(ts, te);
			}

			for (MPolygon op : metal) {
				op.translate(ts, te);
			}
			
			for (BallWrapper ball : balls) {
				ball.ball.pos.x += ts;
				ball.ball.pos.y += te;
			}

			if (flowerX != null)
				for (int i = 0; i < flowerX.length; i++) {

					flowerX[i] += ts;
					flowerY[i] += te;
				}

			b=false;

		}
		
		// Becomes true on the first frame with neither intro nor slide running, and this method
		// never clears it.
		this.action|= b;
		if (this.action)
			for (BallWrapper bw : balls) {
				bw.onAction();
			}
		else
			return;

	}

	private float[] r_flowerX, r_flowerY;

	@Override
	public void onRenderProc() {

		if (!Conf.ia) {
			RenderUtil.renderPolygonShadow(pRender, Layers.getBorder(), boardShadow, angleShadow);
		}
		// Every shadow is drawn before its fill so the fills sit on top.
		RenderUtil.renderPolygon(pRender, Layers.getBoard());

		

		// On va rendre des ombres
		for (MPolygon op : obstaclesRender) 
			RenderUtil.renderPolygonShadow(op, Layers.getObstacleBorder(), obsShadow, angleShadow);

		for (MPolygon op : metalRender) 
			RenderUtil.renderPolygonShadow(op, Layers.getMetalBorder(), obsShadow, angleShadow);
		

		// On rendeuh
		for (MPolygon op : obstaclesRender) {
			RenderUtil.renderPolygon(op, Layers.getObstacle());
		}

		for (MPolygon op : metalRender) {
			RenderUtil.renderPolygon(op, Layers.getMetal());
		}
	}

	@Override
	public void onRender() {
		// Balls are drawn here, after super.onRender, and only while action is set.
		super.onRender();
		if (action)
			for (BallWrapper bw : balls) {
				bw.onRender();
			}
		else 
			return;

	}

	/**
	 * The logic polygon keeps its position; the render copy is shifted against the light, e.g.
	 * angleShadow 0 and obsShadow 5 move it 5 units left.
	 */
	public void addDeco(MPolygon obs, boolean m) {

		float ofsX, ofsY;
		ofsX = (float) Math.cos(angleShadow) * obsShadow;
		ofsY = (float) Math.sin(angleShadow) * obsShadow;
		MPolygon pr = obs.copy();
		pr.translate(-ofsX, -ofsY);
		
		if (m){
			metal.add(obs);
			metalRender.add(pr);
		}else{
			obstacles.add(obs);
			obstaclesRender.add(pr);
		}

		

		

	}

	/**
	 * Sets X/Y absolutely rather than adding to them.
	 */
	public void decaleRender(float x, float y) {

		this.setX(x);
		this.setY(y);

	}

	/**
	 * Moves each render copy by minus the current X/Y; X/Y themselves are left as they are.
	 */
	public void endDecaleRender() {
		float x=this.getX(),y=this.getY();
		pRender.translate(-x, -y);
		if (flowerX != null)
			for (int i = 0; i < flowerX.length; i++) {
				r_flowerX[i] -= x;
				r_flowerY[i] -= y;

			}
		
		for (MPolygon op : obstaclesRender) {
			op.translate(-x, -y);
		}
		
		for (MPolygon op : metalRender) {
			op.translate(-x, -y);
		}


	}

}
