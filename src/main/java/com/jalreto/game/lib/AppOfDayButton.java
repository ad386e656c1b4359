/*
 * Draws one shared bitmap stretched over the control and, on an up inside the control that follows
 * its own down, records a tracking event and schedules the store page through Engine.call. The
 * bitmap is decoded by the first instance and kept in a static field for later ones.
 */
package com.jalreto.game.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.RectF;

import com.elrinix.Engine;
import com.elrinix.RendererCanvas;
import com.elrinix.ui.Control;

/**
 * The "app of the day" button: the publisher's icon, which opens the publisher's page in the
 * store on a tap.
 */
public class AppOfDayButton extends Control {
	static Bitmap icon;
	final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	final RectF rect = new RectF();

	public AppOfDayButton(float x, float y, float w, float h) {
		setX(x);
		setY(y);
		setWidth(w);
		setHeight(h);
		// When decoding returned null, the next instance tries again, and drawing is skipped
		// meanwhile.
		if (icon == null)
			icon = BitmapFactory.decodeResource(Engine.getContext().getResources(),
					Engine.getRDrawable("mmusiaicon"));
	}

	@Override
	public void onRenderProc() {
		if (icon != null) {
			// Control.onRender has already applied the position, rotation and scale, so this local
			// rectangle covers the whole control.
			rect.set(0, 0, getWidth(), getHeight());
			((RendererCanvas) Engine.getRenderer()).getCanvas().drawBitmap(icon, null, rect, paint);
		}
	}

	@Override
	protected void onTouchUp(int x, int y) {
		super.onTouchUp(x, y);
		Engine.track("AppOfDay");
		Engine.call(0, new Runnable() {
			@Override
			public void run() {
				Engine.showMarketPublisher();
			}
		});
	}
}
