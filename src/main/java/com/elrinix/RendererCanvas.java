/*
 * Keeps two ARGB bitmaps of the virtual size: back, which the render thread draws into through
 * canvas, and front, a copy of the last finished frame that another thread can copy through
 * getFrame. onInitialize must run before any other method, since they all use canvas. A frame
 * starts with onClear, is filled by the transform and draw calls, and ends with onBlast, which
 * copies back into front under lock and then posts back to the surface.
 */
package com.elrinix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import java.util.ArrayList;

/**
 * Renderer type 0: draws each frame into a bitmap of the virtual size and scales it onto the
 * surface when the surface gives a canvas.
 */
public class RendererCanvas extends Renderer {
    /**
     * Guards front and frontCanvas, which onBlast writes on the render thread and getFrame reads
     * from any thread.
     */
    private final Object lock = new Object();
    /**
     * These three are reused on every call, so blitting and polygon drawing make no new Paint,
     * Rect or Path per frame.
     */
    private final Paint blitPaint = new Paint();
    private final Rect dst = new Rect();
    private final Path path = new Path();
    private Bitmap back;
    private Bitmap front;
    private Canvas canvas;
    private Canvas frontCanvas;

    @Override
    void onInitialize() {
        int w = Engine.getVirtualWidth();
        int h = Engine.getVirtualHeight();
        back = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(back);
    }

    @Override
    void onClear() {
        // Drops any save levels the previous frame left open, so the new frame starts from the
        // identity transform and no clip.
        canvas.restoreToCount(1);
        canvas.drawColor(Color.BLACK);
    }

    @Override
    void onBlast() {
        // Closes any save or layer still open, so a layer made with saveLayerAlpha is composited
        // into back before back is copied.
        canvas.restoreToCount(1);
        synchronized (lock) {
            if (front == null) {
                // Made on the first blast with back's size, which is why getFrame returns null
                // until then.
                front = Bitmap.createBitmap(back.getWidth(), back.getHeight(), Bitmap.Config.ARGB_8888);
                frontCanvas = new Canvas(front);
            }
            frontCanvas.drawBitmap(back, 0, 0, null);
        }
        SurfaceHolder holder = Engine.getSurfaceHolder();
        // With no holder or no canvas the display is skipped for this frame, but front has still
        // been updated.
        Canvas sc = holder == null ? null : holder.lockCanvas();
        if (sc != null) {
            try {
                // The whole surface is the target, so the aspect ratio is not kept: a 320x480 back
                // on a 640x960 surface is drawn at twice the size.
                dst.set(0, 0, sc.getWidth(), sc.getHeight());
                blitPaint.setFilterBitmap(Engine.rendererAntialiasing);
                sc.drawBitmap(back, null, dst, blitPaint);
            } finally {
                // In finally so the surface canvas is posted and released even when drawing
                // throws.
                holder.unlockCanvasAndPost(sc);
            }
        }
    }

    /** The canvas of the frame being drawn (render thread only). */
    public Canvas getCanvas() {
        return canvas;
    }

    /** A copy of the last finished frame, or null before the first one. */
    public Bitmap getFrame() {
        synchronized (lock) {
            // Copied under the lock, so the caller gets an immutable frame that the next onBlast
            // cannot overwrite.
            return front == null ? null : front.copy(Bitmap.Config.ARGB_8888, false);
        }
    }

    @Override
    public void save() {
        canvas.save();
    }

    @Override
    public void restore() {
        // Keeps the base save level: a restore without a matching save is ignored instead of
        // reaching Canvas.restore with nothing to pop.
        if (canvas.getSaveCount() > 1) {
            canvas.restore();
        }
    }

    @Override
    public void translate(float dx, float dy) {
        canvas.translate(dx, dy);
    }

    @Override
    public void scale(float sx, float sy) {
        canvas.scale(sx, sy);
    }

    @Override
    public void rotate(float radians) {
        // Canvas.rotate takes degrees, so pi/2 radians becomes 90.
        canvas.rotate((float) Math.toDegrees(radians));
    }

    @Override
    public void clipRect(float left, float top, float right, float bottom) {
        canvas.clipRect(left, top, right, bottom);
    }

    @Override
    public void drawTexturedPolygon(Layer layer, Polygon polygon) {
        ArrayList<Polygon.Point> pts = polygon.points;
        // Fewer than three points enclose no area, so nothing is drawn.
        if (pts.size() < 3) {
            return;
        }
        // rewind empties the shared path but keeps its storage for reuse.
        path.rewind();
        path.moveTo(pts.get(0).x, pts.get(0).y);
        for (int i = 1; i < pts.size(); i++) {
            path.lineTo(pts.get(i).x, pts.get(i).y);
        }
        path.close();
        layer.fill(canvas, path, 0, 0, true);
    }
}
