package com.jalreto.game.lib;

import com.elrinix.Engine;
import com.elrinix.ui.Control;

/**
 * A vertical list of controls in a clipped window at (x0, y0) of size w x h, scrolled by dragging
 * (with a fling on release). The rows handle their own taps: the list never takes their touches,
 * except the one that stops a fling.
 */
public class List<T extends Control> extends Control {
	public T[] lst;
	/** Top of the window; apply a change with scrollAjust(). */
	public float y0;
	float x0;
	/** How far the rows are scrolled up, 0..content height - window height. */
	float scroll;
	/** Scroll speed in pixels per action step. */
	float velocity;
	float moved;
	boolean dragging, swallow;
	int lastY;

	public List(T[] items, int x0, int y0, int w, int h) {
		lst = items;
		this.x0 = x0;
		this.y0 = y0;
		setWidth(w);
		setHeight(h);
		for (T c : items) {
			c.setWidth(w);
			if (c instanceof EControl)
				((EControl) c).list = this;
			addChild(c);
		}
		scrollAjust();
	}

	/** Lays the list and its rows out for the current y0 and scroll, clamping the scroll. */
	public void scrollAjust() {
		float content = 0;
		for (T c : lst)
			content += c.getHeight();
		scroll = Math.max(0, Math.min(scroll, content - height));
		setX(x0);
		setY(y0);
		float yy = -scroll;
		for (T c : lst) {
			c.setY(yy);
			c.setVisible(yy + c.getHeight() > 0 && yy < height);
			yy += c.getHeight();
		}
	}

	/** Scrolls so that row index (clamped to the rows) is at the top, or as near as it goes. */
	public void scrollTo(int index) {
		index = Math.min(index, lst.length - 1);
		float yy = 0;
		for (int i = 0; i < index; i++)
			yy += lst[i].getHeight();
		scroll = yy;
		velocity = 0;
		scrollAjust();
	}

	boolean inWindow(int x, int y) {
		return hitTest(x, y);
	}

	@Override
	public void onActionProc() {
		if (dragging) {
			velocity = (velocity + moved) / 2;
			moved = 0;
		} else if (velocity != 0) {
			float before = scroll - velocity;
			scroll = before;
			scrollAjust();
			velocity = scroll != before || Math.abs(velocity) < 0.5f ? 0 : velocity * 0.92f;
		}
	}

	@Override
	public void onRenderProc() {
		Engine.getRenderer().clipRect(0, 0, width, height);
	}

	@Override
	public boolean onProcessTouchDown(int tx, int ty) {
		swallow = false;
		if (hitTest(tx, ty)) {
			// a touch that stops a fling opens nothing
			swallow = Math.abs(velocity) > 2;
			dragging = true;
			lastY = ty;
			velocity = 0;
			moved = 0;
		}
		return swallow;
	}

	@Override
	public boolean onProcessTouchMove(int tx, int ty) {
		if (dragging) {
			moved += ty - lastY;
			scroll -= ty - lastY;
			lastY = ty;
			scrollAjust();
		}
		return swallow;
	}

	@Override
	public boolean onProcessTouchUp(int tx, int ty) {
		dragging = false;
		boolean s = swallow;
		swallow = false;
		return s;
	}
}
