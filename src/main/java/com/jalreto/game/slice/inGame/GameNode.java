/*
 * Runs one round of the slicing game: the player's cut segments split a board polygon, and every
 * piece that no longer holds a ball falls away. `reset` asks the current Mode for the board, wood
 * obstacles, metal strips and balls, and must run through `setLvl` or `setArcade` before any
 * render or action call, because `mode`, `principaux` and the labels are created there. Each
 * frame, `onRender` draws the header, the board pieces and the cut. `onActionProc` then steps the
 * lose/win timeline and kills balls that touch the visible cut line. `onEndCut` rebuilds the
 * pieces, redistributes obstacles and metal, refreshes every ball's collision list and updates the
 * percentage score.
 */
package com.jalreto.game.slice.inGame;

import android.os.SystemClock;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.Renderer;
import com.elrinix.arrays.NodeArray;
import com.elrinix.node.Container;
import com.jalreto.game.lib.EArrays;
import com.jalreto.game.lib.geom.Geom;
import com.jalreto.game.lib.geom.MPolygon;
import com.jalreto.game.lib.geom.MTriangle;
import com.jalreto.game.lib.geom.Shape;
import com.jalreto.game.lib.textSharing.FactoryText;
import com.jalreto.game.lib.textSharing.TextContent;
import com.jalreto.game.slice.Conf;
import com.jalreto.game.slice.Layers;
import com.jalreto.game.slice.Snds;
import com.jalreto.game.slice.ball.Ball;
import com.jalreto.game.slice.ball.BallWrapper;
import com.jalreto.game.slice.inGame.styles.ShadowedTextScoreInGame;

import java.util.Iterator;
import java.util.LinkedList;

public class GameNode extends Container {

	/**
	 * Static, so it is shared by every instance; `reset` sets it to 0, and after a win each action
	 * step moves it 5% of the way toward `maxDecAngle`.
	 */
	public static float decAngle = 0;
	public static float maxDecAngle;
	public int nCut;

	public boolean won;

	static FactoryText scoreFactory = new FactoryText(
			ShadowedTextScoreInGame.getScore());
	public float speedFactor;
	public float chronoScale;
	/**
	 * Multiplied by 0.89 on every render, so any value set from outside fades back toward 0.
	 */
	public float proportionRedTime = 0f;
	Layer bgInterface1 = Layers.getBgInterface1();
	Layer bgInterface2 = Layers.getBgInterface2();
	int width = Engine.getVirtualWidth();
	int height = Engine.getVirtualHeight();
	/**
	 * The board area is inset by these margins; `marginTop` equals the header layer's height so
	 * the board starts just below it.
	 */
	int marginTop;
	int marginBottom;
	int marginLeft;
	float startSize;
	/**
	 * A pool of up to 1000 pieces that fell away or came from the explosion; `allocate` hands out
	 * free slots.
	 */
	NodeArray<PolyWrapper> polycuted;
	Cut cut;
	/**
	 * Board pieces still in play; `reset` creates one and every `onEndCut` replaces the whole
	 * array.
	 */
	PolyWrapperBoard[] principaux;
	float decalDist;
	Mode mode;
	/**
	 * Lose timeline: 0 while playing, 1 during the first lose animation, 2 after `explosion`, 3
	 * once the scene has been told.
	 */
	public int lost;
	/**
	 * Holds the time of the loss and, after a win, the time of the win.
	 */
	public long lostTime;
	TextContent score;
	TextContent time;
	TextContent cutLbl;
	Chrono chrono;
	GameScene gameScene;

	public GameNode(Chrono chrono, GameScene scene) {
		gameScene = scene;

		marginTop = bgInterface1.getHeight();
		marginBottom = height / 10;
		marginLeft = width / 8;

		/**
		 * init tableaux
		 */
		polycuted = new NodeArray<PolyWrapper>(PolyWrapper.class, 1000);
		// With `partTop` the pool is not a child, so `onRender` draws it after the board pieces
		// and `onActionProc` steps it by hand.
		if (!Conf.partTop)
			addChild(polycuted);
		cut = new Cut(this);

		this.chrono = chrono;
	}

	public void setLvl(int packnum, int lvlnum) {
		mode = new Challenge(gameScene, packnum, lvlnum);
		reset();
	}

	public void setArcade() {
		mode = Arcade.arcade;
		mode.retry(this);
		reset();
	}

	public Tuto tuto;

	/**
	 * `mode.load` runs first so the later `mode.get*` calls read the new level's data.
	 */
	void reset() {
		tuto = null;
		mode.load(this);
		setEnabled(true);
		nCut = 0;
		chrono.reset();
		decalDist = 20;
		lost = 0;
		won = false;
		decAngle = 0;
		maxDecAngle = (float) Math.PI * 0.1f;
		speedFactor = 1;

		score = scoreFactory.make("" + 0, "%");
		time = scoreFactory.make("" + 0);
		cutLbl = scoreFactory.make("" + 0);

		polycuted.clear();
		polycuted.setEnabled(true);
		polycuted.setVisible(true);

		MPolygon principal, obstacles[];
		Shape.Redim r = Shape.mkRedim();
		// The playing area is what the margins leave; with a virtual width of 800, `marginLeft` is
		// 100 and `ingameW` is 600.
		int ingameW = width - marginLeft * 2;
		int ingameH = height - marginTop - marginBottom;
		MPolygon p = mode.getPrincipal(r, marginLeft, marginTop, ingameW,
				ingameH);
		float borderlen = Engine.scalef(Conf.border);
		MPolygon obs_border[] = p.overBorder(borderlen);
		MPolygon over = p.over(borderlen);
		MTriangle ballPosition[] = mode.getBalls(r);
		obstacles = mode.getObs(r);
		// Two extra slots at the end hold the two border strips from `overBorder`.
		MPolygon obstacles1[] = EArrays.copyOf(obstacles,
				obstacles.length + 2);
		obstacles1[obstacles1.length - 1] = obs_border[0];
		obstacles1[obstacles1.length - 2] = obs_border[1];
		int metali[] = mode.getMetal();
		MPolygon metal[] = new MPolygon[metali.length];
		for (int i = 0; i < metal.length; i++) {
			// Each metal index k selects the edge k→k+1 and builds a quad between that edge on
			// `over` and the same edge on `p`, so both polygons must list their vertices in the
			// same order.
			metal[i] = new MPolygon(new float[] { over.x(metali[i]),
					over.x(metali[i] + 1), p.x(metali[i] + 1), p.x(metali[i]) },
					new float[] { over.y(metali[i]), over.y(metali[i] + 1),
							p.y(metali[i] + 1), p.y(metali[i]) });
		}
		principal = over;
		principaux = new PolyWrapperBoard[] { new PolyWrapperBoard(principal) };
		principaux[0].animate();

		for (MPolygon ob : obstacles1) {
			principaux[0].addDeco(ob, false);
		}
		for (MPolygon m : metal) {
			principaux[0].addDeco(m, true);
		}

		/*
		 * Init balls
		 */
		int n;
		int i;
		float shadowObsY = 0;
		float shadowObsX = 0;
		MPolygon[] balls_obstacles;
		// With collision shadows, every obstacle and metal strip is also stored as a copy moved
		// against the shadow offset, which doubles the array; for example, 3 obstacles plus 2
		// borders and 1 metal strip need 12 slots instead of 6.
		if (Conf.colShadow) {
			shadowObsX = Conf.obsShadow * (float) Math.cos(Conf.angleShadow);
			shadowObsY = Conf.obsShadow * (float) Math.sin(Conf.angleShadow);
			balls_obstacles = new MPolygon[(metal.length + obstacles1.length) * 2];
		} else {
			balls_obstacles = new MPolygon[metal.length + obstacles1.length];
		}

		n = 0;

		for (i = 0; i < obstacles1.length; i++) {
			balls_obstacles[n++] = obstacles1[i].copy();
			if (Conf.colShadow) {
				p = obstacles1[i].copy();
				p.translate(-shadowObsX, -shadowObsY);
				balls_obstacles[n++] = p;
			}
		}
		for (i = 0; i < metal.length; i++) {
			p = metal[i].copy();
			if (Conf.colShadow) {
				p.translate(-shadowObsX, -shadowObsY);
				balls_obstacles[n++] = metal[i].copy();
			}
			balls_obstacles[n++] = p;
		}

		// Each ball starts at its triangle's barycentre and moves at speed `getSpeed(i)` along the
		// angle `getAngular`; with a scale of 1 the base radius is 5, so a big ball gets radius 10
		// at half speed and a normal ball gets 7.5.
		for (i = 0; i < ballPosition.length; i++) {
			float speed = mode.getSpeed(i);
			float angulaire = mode.getAngular(i, ballPosition.length);
			BallWrapper ball = new BallWrapper();
			ball.ball.set(this);
			ball.ball.reset(principal, Engine.scalef(5), balls_obstacles);
			speed = Engine.scalef(speed);
			if (mode.getIsBigBall(i)) {
				ball.ball.setR(ball.ball.r * 2.0f);
				ball.ball.setLayer(Layers.getBall2());
				speed /= 2.0f;
			} else {
				ball.ball.setR(ball.ball.r * 1.5f);
				ball.ball.setLayer(Layers.getBall());
			}
			ball.ball.pos.x = ballPosition[i].baryX();
			ball.ball.pos.y = ballPosition[i].baryY();
			ball.ball.speed.x = speed * (float) Math.cos(angulaire);
			ball.ball.speed.y = speed * (float) Math.sin(angulaire);
			principaux[0].balls.add(ball);
		}

		// The full board's area is the reference against which `onEndCut` measures how much has
		// been removed.
		startSize = principal.getArea();
	}

	@Override
	public synchronized void onRender() {

		if (!Conf.ia)
			super.onRender();
		bgInterface1.drawXY(0, 0);
		bgInterface2.drawXY(
				((bgInterface1.getWidth() - bgInterface2.getWidth()) / 2),
				bgInterface1.getHeight());
		/**
		 * draw polys
		 */
		for (PolyWrapperBoard pr : principaux) {
			pr.onRender();
		}
		if (Conf.partTop)
			polycuted.onRender();
		cut.onRender();

		/**
		 * Draw score
		 */
		String s = mode.chronoTime(this);
		// The time label is rebuilt only when its text changes.
		if (!time.getText().equals(s)) {
			time = scoreFactory.make(s);
		}
		float sumW = score.getWidth() + cutLbl.getWidth() + time.getWidth();
		// The three labels share the free width as equal gaps; with width 800 and label widths
		// totalling 200, margin is 200, so time sits at x=100, the cut count at 300 plus the time
		// width, and the score at 500 plus both widths.
		float margin = (width - sumW) / 3;

		int x = (int) (margin / 2);
		int y = (int) (marginTop - time.getHeight()) / 2;
		Renderer r = Engine.getRenderer();
		r.save();
		// The translate, scale, translate sequence scales the time label about its top centre.
		r.translate(x + time.getWidth() / 2f, y);
		r.scale(chronoScale, chronoScale);
		// The scale already applied is then eased toward 1, so 1.5 becomes 1.395 on the next
		// frame.
		chronoScale = 1 + (chronoScale - 1) * 0.79f;
		proportionRedTime *= 0.89f;
		r.translate(-x - time.getWidth() / 2f, -y);
		time.drawXY(x, y);
		time.drawXYAZC(x, y, 1, .1f, .1f, proportionRedTime);
		r.restore();
		score.drawXY((int) (margin * 5 / 2 + time.getWidth() + cutLbl
				.getWidth()), (int) (marginTop - score.getHeight()) / 2);
		cutLbl.drawXY((int) (margin * 3 / 2 + time.getWidth()),
				(int) (marginTop - cutLbl.getHeight()) / 2);

		/**
		 * draw tuto
		 */
		if (tuto != null)
			tuto.onRender();

		mode.onRender(this);
	}

	public void ballTouch() {
		mode.ballTouch(this);
	}

	@Override
	public synchronized void onActionProc() {
		if (tuto != null)
			tuto.onAction();

		// A cut can only be drawn while the first board piece is active.
		if (principaux != null && principaux.length != 0)
			if (principaux[0].action)
				cut.onAction();

		if (Conf.partTop)
			polycuted.onAction();

		for (PolyWrapperBoard pr : principaux)
			pr.onAction();

		// The else-if makes each call advance the lose timeline by at most one stage.
		if (lost == 1 && SystemClock.elapsedRealtime() - lostTime > Conf.lostAnimTime) {
			lost++;
			explosion();
		} else if (lost == 2
				&& SystemClock.elapsedRealtime() - lostTime > Conf.lostAnimTime2) {
			gameScene.lost(mode.lostNode(this));
			lost = 3;
		}

		if (lost == 0) {
			if (mode.lost(this))
				lost = 1;
			else {
				if (won) {
					decAngle = maxDecAngle
							+ (decAngle - maxDecAngle) * 0.95f;
					// `lostTime` holds the win time here; once `WinAnimTime` has passed, the win
					// screen is loaded and the rest of the step is skipped.
					if (SystemClock.elapsedRealtime() - lostTime > Conf.WinAnimTime){
						mode.load_won_screen(this);
						return;
					}
				}
				// While the cut line is visible, any live enabled ball on an active piece that
				// touches the segment is killed.
				if (!cut.hide) {
					for (PolyWrapperBoard pr : principaux) {
						if (pr.action) {
							for (BallWrapper b : pr.balls) {
								if (!b.ball.dead && b.ball.isEnabled()
										&& b.ball.collisionSeg(cut.render.sx,
												cut.render.sy, cut.render.ex,
												cut.render.ey)) {
									b.ball.kill();
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Collects every wood and metal polygon and every board polygon, then slices them all into
	 * fragments for the pool.
	 */
	public synchronized void explosion() {
		int i;
		if (!(mode instanceof Arcade))
			Snds.sndExplosion();
		int toDispatchMetal_n = 0;
		int toDispatchWood_n = 0;
		for (i = 0; i < principaux.length; i++) {
			toDispatchMetal_n += principaux[i].metal.size();
			toDispatchWood_n += principaux[i].obstacles.size();
		}
		MPolygon toDispatchMetal[] = new MPolygon[toDispatchMetal_n];
		MPolygon toDispatchWood[] = new MPolygon[toDispatchWood_n];
		int d = 0;
		int m = 0;
		for (i = 0; i < principaux.length; i++) {
			for (MPolygon p : principaux[i].obstacles)
				toDispatchWood[d++] = p;
			for (MPolygon p : principaux[i].metal)
				toDispatchMetal[m++] = p;
		}
		MPolygon[] ps = new MPolygon[principaux.length];
		for (i = 0; i < principaux.length; i++)
			ps[i] = principaux[i].p;
		final int w = width;
		final int h = height;
		final int dx = w / 4;
		final int dy = h / 4;
		float cx = w / 2, cy = h, x, y;
		// With w=800, dx is 200 and the cuts run along segments from (0,0)–(200,h),
		// (200,0)–(400,h) and so on, four in total; the y loop does the same with horizontal
		// bands.
		for (x = 0; x < w; x += dx) {
			ps = MPolygon.cut(ps, x, 0, x + dx, h);
			toDispatchMetal = MPolygon.cut(toDispatchMetal, x, 0, x + dx, h);
			toDispatchWood = MPolygon.cut(toDispatchWood, x, 0, x + dx, h);
		}
		for (y = 0; y < h; y += dy) {
			ps = MPolygon.cut(ps, 0, y, w, y + dy);
			toDispatchMetal = MPolygon.cut(toDispatchMetal, 0, y, w, y + dy);
			toDispatchWood = MPolygon.cut(toDispatchWood, 0, y, w, y + dy);
		}
		for (MPolygon p : ps) {
			PolyWrapper poly = polycuted.allocate();
			// Once the pool is full, the remaining fragments are dropped.
			if (poly == null)
				break;
			poly.reset(p);
			float cx2 = p.baryX(), cy2 = p.baryY();
			// Fragments drift away from the bottom centre: a fragment centred at (600,300) with
			// w=800 and h=1200 gets dx=3.75 and dy=-7.5.
			poly.dx = ((cx2 - cx) / w) * 15;
			poly.dy = ((cy2 - cy) / h) * 10;
			poly.dangle /= 2;
		}
		// The old boards, both their render and logic polygons, are moved 10000 units right, so
		// the `toBoardPart` calls below find no board containing a fragment and attach each one to
		// a pool piece instead.
		for (PolyWrapperBoard pr : principaux) {
			pr.flower = null;
			for (MPolygon mp : pr.obstaclesRender)
				mp.translate(10000, 0);
			for (MPolygon mp : pr.metalRender)
				mp.translate(10000, 0);
			pr.pRender.translate(10000, 0);
			for (MPolygon mp : pr.obstacles)
				mp.translate(10000, 0);
			for (MPolygon mp : pr.metal)
				mp.translate(10000, 0);
			pr.p.translate(10000, 0);
		}
		toBoardPart(toDispatchWood, false);
		toBoardPart(toDispatchMetal, true);
	}

	@Override
	public void setEnabled(boolean b) {
		super.setEnabled(b);
	}

	public synchronized void onEndCut(int sx, int sy, int ex, int ey) {
		// Cuts are ignored after a loss, after a win, or while the board is inactive.
		if (lost != 0 || !principaux[0].action || won)
			return;

		for (PolyWrapperBoard pr : principaux)
			for (MPolygon metal : pr.metal) {
				// A segment that crosses any metal strip cancels the whole cut before anything
				// changes.
				if (metal.collision(sx, sy, ex, ey)) {
					return;
				}
			}
		int nObstacles = 0;
		int pIdx;
		for (pIdx = 0; pIdx < principaux.length; pIdx++) {
			nObstacles += principaux[pIdx].obstacles.size();
		}
		MPolygon obstacles[] = new MPolygon[nObstacles];
		int n = 0;
		for (pIdx = 0; pIdx < principaux.length; pIdx++) {
			for (MPolygon p : principaux[pIdx].obstacles) {
				obstacles[n++] = p;
			}
		}
		/**
		 * cut the polygon
		 */
		MPolygon[][] ps = new MPolygon[principaux.length][];

		for (pIdx = 0; pIdx < principaux.length; pIdx++) {
			ps[pIdx] = principaux[pIdx].p.cut(sx, sy, ex, ey);
		}

		/**
		 * dispatch the cutted polygon
		 */
		LinkedList<MPolygon> todeco = new LinkedList<MPolygon>();
		boolean cutted = false;
		int i, j;
		for (i = 0; i < ps.length; i++) {
			for (j = 0; j < ps[i].length; j++) {
				MPolygon p = ps[i][j];
				// A piece survives only if it contains an enabled ball, and each such ball's `p`
				// is set to that piece; all other pieces go to the pool and mark the cut as
				// effective.
				boolean yes = false;
				for (PolyWrapperBoard pr : principaux)
					for (BallWrapper bw : pr.balls) {
						Ball b = bw.ball;
						if (b.isEnabled() && p.contains(b.pos.x, b.pos.y)) {
							yes = true;
							b.p = p;
						}
					}
				if (!yes) {
					todeco.add(p);
					ps[i][j] = null;
					cutted = true;
				}
			}
		}
		for (MPolygon mp : todeco) {
			PolyWrapper poly = polycuted.allocate();
			poly.reset(mp);
		}
		int numP = 0;
		// Compacts each row in place by moving its last live entry into each hole and checking the
		// same slot again: [A,null,B] becomes [A,B,null] with a count of 2.
		for (i = 0; i < ps.length; i++) {
			j = ps[i].length - 1;
			for (int k = 0; k <= j; k++)
				if (ps[i][k] == null) {
					ps[i][k] = ps[i][j];
					ps[i][j] = null;
					j--;
					k--;
				}
			numP += j + 1;
		}
		PolyWrapperBoard[] exprincipaux = principaux;
		principaux = new PolyWrapperBoard[numP];
		n = 0;
		float principalSize = 0;
		for (pIdx = 0; pIdx < ps.length; pIdx++) {
			for (j = 0; j < ps[pIdx].length; j++)
				if (ps[pIdx][j] != null) {
					principaux[n] = new PolyWrapperBoard(ps[pIdx][j],
							exprincipaux[pIdx].flowerX,
							exprincipaux[pIdx].flowerY,
							exprincipaux[pIdx].flower);
					principaux[n].decaleRender(exprincipaux[pIdx].getX(),
							exprincipaux[pIdx].getY());
					principalSize += principaux[n].p.getArea();
					// A piece is pushed only when its parent still has at least two pieces after
					// compaction; it moves `decalDist` away from the nearest point on the cut, so
					// a piece centred above a horizontal cut moves up 20.
					if (ps[pIdx].length > 1)
						if (ps[pIdx][1] != null) {
							float cx = principaux[n].p.baryX();
							float cy = principaux[n].p.baryY();
							Geom.distPtSeg(sx, sy, ex, ey, cx, cy);
							float angular = Geom.angular(cx, cy,
									Geom.getCollisionX(), Geom.getCollisionY());
							principaux[n]
									.decale(
											-(float) Math.cos(angular)
													* decalDist,
											-(float) Math.sin(angular)
													* decalDist);
						}
					n++;
				}
		}
		if (cutted)
			Snds.sndCut();
		else
			Snds.sndVent();
		// The cut counter rises when the number of pieces changed or when any piece fell away.
		if (principaux.length != exprincipaux.length || cutted)
			nCut++;

		/**
		 * dispatch the obstacles
		 */
		obstacles = MPolygon.cut(obstacles, sx, sy, ex, ey);
		toBoardPart(obstacles, false);

		// Each metal strip of the old boards is dispatched alone; the single-slot array is reused
		// for every strip.
		MPolygon metalarr[] = new MPolygon[1];
		for (PolyWrapperBoard pr : exprincipaux)
			for (MPolygon m : pr.metal) {
				metalarr[0] = m;
				toBoardPart(metalarr, true);
			}

		// The count reads the new boards' metal lists, which the dispatch just above has filled.
		int nMetal = 0;
		for (PolyWrapperBoard pr : principaux)
			nMetal += pr.metal.size();
		float shadowObsY = 0;
		float shadowObsX = 0;
		MPolygon[] obstacles_and_metal;
		if (Conf.colShadow) {
			shadowObsX = Conf.obsShadow * (float) Math.cos(Conf.angleShadow);
			shadowObsY = Conf.obsShadow * (float) Math.sin(Conf.angleShadow);
			obstacles_and_metal = new MPolygon[(obstacles.length + nMetal) * 2];
		} else {
			obstacles_and_metal = new MPolygon[nMetal + obstacles.length];
		}

		n = 0;
		for (PolyWrapperBoard pr : principaux) {
			for (MPolygon metal : pr.metal) {
				obstacles_and_metal[n++] = metal;
				if (Conf.colShadow) {
					MPolygon metal2 = metal.copy();
					metal2.translate(-shadowObsX, -shadowObsY);
					obstacles_and_metal[n++] = metal2;
				}
			}
		}

		for (MPolygon p : obstacles) {
			obstacles_and_metal[n++] = p;
			if (Conf.colShadow) {
				p = p.copy();
				p.translate(-shadowObsX, -shadowObsY);
				obstacles_and_metal[n++] = p;
			}
		}

		for (PolyWrapperBoard pr : exprincipaux)
			for (BallWrapper bw : pr.balls) {
				Ball b = bw.ball;
				b.obstacles = obstacles_and_metal;

				// Each ball moves to every new piece that contains its position; disabled balls
				// are not carried over.
				for (PolyWrapperBoard np : principaux)
					if (b.isEnabled() && np.p.contains(b.pos.x, b.pos.y))
						np.balls.add(bw);
			}
		for (PolyWrapperBoard pr : principaux) {
			pr.endDecaleRender();
		}
		boolean won = false;
		float restePercent = principalSize / startSize;
		float targetPercent = mode.wonPercentSizeNeed() / 100.0f;
		// This simplifies to (1 − remaining)/target: with a target of 75 and 40% of the area left,
		// the result is 0.6/0.75 = 0.8, shown as 80%.
		float wonPercent = (restePercent - 1 + targetPercent) / targetPercent;
		wonPercent = 1 - wonPercent;
		int wonPercenti = (int) (wonPercent * 100);

		if (wonPercent >= 1.0f) {
			won = true;
			wonPercenti = 100;
		} else if (wonPercenti == 100)
			wonPercenti = 99;
		score = scoreFactory.make(wonPercenti + "", "%");
		cutLbl = scoreFactory.make(nCut + "");
		// On a win the balls stop, `lostTime` records the win start for the animation, and the
		// paused chrono's time goes to the mode.
		if (won) {
			speedFactor = 0f;
			this.won = true;
			lostTime = SystemClock.elapsedRealtime();
			chrono.pause();
			long timel = chrono.time();
			mode.won(gameScene, timel, nCut);
		}
	}

	private void toBoardPart(MPolygon[] todispatch, boolean metal) {
		int flen = todispatch.length;
		int i;
		for (i = 0; i < flen; i++) {

			// The probe point is the barycentre of the polygon's first triangle. A polygon is
			// added to every board piece containing that point; only if none does, it goes to
			// every enabled pool piece containing it, and otherwise it is dropped.
			float bx = todispatch[i].triangles()[0].baryX();
			float by = todispatch[i].triangles()[0].baryY();
			boolean inprincipal = false;

			for (PolyWrapperBoard np : principaux) {
				if (np.p.contains(bx, by)) {
					inprincipal = true;
					np.addDeco(todispatch[i], metal);

				}
			}
			if (!inprincipal) {
				for (int j = 0; j < polycuted.getSize(); j++) {
					PolyWrapper p = polycuted.get(j);
					if (p.isEnabled() && p.p.contains(bx, by)) {
						p.addDeco(todispatch[i], metal);
					}
				}
			}
		}
	}

	public void next() {
		mode.next(this);
	}

	public void retry() {
		mode.retry(this);
	}

	/**
	 * Moves every board piece, every ball and every enabled pool piece to x = −2000.
	 */
	public void hideBoard() {
		for (PolyWrapperBoard pr : principaux) {
			pr.setX(-2000);
			for (BallWrapper bw : pr.balls) {
				bw.ball.pos.x = -2000;
			}
		}
		for (int j = 0; j < polycuted.getSize(); j++) {
			PolyWrapper p = polycuted.get(j);
			if (p.isEnabled())
				p.setX(-2000);
		}
	}
}
