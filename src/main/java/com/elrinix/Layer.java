package com.elrinix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import java.io.IOException;
import java.io.InputStream;

/** An image of the pack, drawn in virtual pixels at the renderer's current transform. */
public class Layer {
    private final Bitmap bitmap;
    private final Paint paint = new Paint();
    private final Paint texPaint = new Paint();
    private final Matrix texMatrix = new Matrix();
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private BitmapShader shader;

    Layer(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** A layer of its own (not shared through LayerManager) for pack entry k. */
    public static Layer createUniqueFromK(int k) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inScaled = false;
        o.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap b = null;
        try {
            InputStream in = Engine.getPack().open(k);
            try {
                b = BitmapFactory.decodeStream(in, null, o);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("layer " + k + " cannot be read", e);
        }
        if (b == null) {
            throw new RuntimeException("layer " + k + " is not an image");
        }
        return new Layer(b);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public void draw() {
        drawXY(0, 0);
    }

    /** Top-left at (x, y). */
    public void drawXY(int x, int y) {
        canvas().drawBitmap(bitmap, x, y, paint(1f));
    }

    /** Stretched to w x h, top-left at (x, y). */
    public void drawXYWH(int x, int y, int w, int h) {
        rect.set(x, y, x + w, y + h);
        canvas().drawBitmap(bitmap, null, rect, paint(1f));
    }

    /** Centred on (x, y), turned by angle radians and scaled by zoom. */
    public void drawXYAZ(int x, int y, float angle, float zoom) {
        drawXYAZB(x, y, angle, zoom, 1f);
    }

    /** As drawXYAZ, with an opacity of alpha (0..1). */
    public void drawXYAZB(int x, int y, float angle, float zoom, float alpha) {
        if (alpha <= 0f) {
            return;
        }
        Canvas c = canvas();
        c.save();
        c.translate(x, y);
        c.rotate((float) Math.toDegrees(angle));
        c.scale(zoom, zoom);
        c.drawBitmap(bitmap, -bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f, paint(alpha));
        c.restore();
    }

    /** One triangle filled with this layer repeated, texture coordinates = positions shifted by (u, v). */
    public void drawTris(int x1, int y1, int x2, int y2, int x3, int y3, int u, int v) {
        path.rewind();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.close();
        // No anti-aliasing: the shared edges of adjacent triangles would let the background show
        // through as seam lines.
        fill(canvas(), path, u, v, false);
    }

    /** Fills a path with this layer as a repeating texture. */
    void fill(Canvas c, Path p, int u, int v, boolean antialias) {
        if (shader == null) {
            shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            texPaint.setShader(shader);
        }
        texMatrix.setTranslate(-u, -v);
        shader.setLocalMatrix(texMatrix);
        texPaint.setAntiAlias(antialias && Engine.rendererAntialiasing);
        texPaint.setFilterBitmap(Engine.rendererAntialiasing);
        c.drawPath(p, texPaint);
    }

    private Paint paint(float alpha) {
        paint.setAntiAlias(Engine.rendererAntialiasing);
        paint.setFilterBitmap(Engine.rendererAntialiasing);
        paint.setAlpha(Math.round(Math.min(1f, alpha) * 255));
        return paint;
    }

    private static Canvas canvas() {
        return ((RendererCanvas) Engine.getRenderer()).getCanvas();
    }
}
