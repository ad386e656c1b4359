/*
 * Holds a string and a TextStyle and keeps its width, height and font metrics measured through its
 * own Paint, and measure applies the style again before every size query or draw. Drawing goes to
 * the RendererCanvas canvas, so the renderer must be of that type and calls belong on the render
 * thread. The alpha and colour variants wrap the draw in a saveLayerAlpha layer and restore it
 * afterwards.
 */
package com.elrinix;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

/** A line of text drawn with a TextStyle, measured in virtual pixels. */
public class Text {
    private String text = "";
    private TextStyle style = new TextStyle();
    private final Paint paint = new Paint();
    private final Paint.FontMetrics metrics = new Paint.FontMetrics();
    private float width;
    private float height;

    public static Text create() {
        return create("");
    }

    public static Text create(String s) {
        Text t = new Text();
        t.setText(s);
        return t;
    }

    public static Text createFromRes(int resId) {
        return create(Engine.getResString(resId));
    }

    /**
     * Measured again because the size changes after create has already measured the text.
     */
    public static Text createFromRes(int resId, float size) {
        Text t = createFromRes(resId);
        t.style.setSize(size);
        t.measure();
        return t;
    }

    public synchronized void setText(String s) {
        // Null becomes the empty string, so measureText and drawText never receive null.
        text = s == null ? "" : s;
        measure();
    }

    public String getText() {
        return text;
    }

    public synchronized void setStyle(TextStyle style) {
        this.style = style;
        measure();
    }

    public TextStyle getStyle() {
        return style;
    }

    /** Measured again on each call, since a style can change after it was set. */
    public synchronized float getWidth() {
        measure();
        return width;
    }

    public synchronized float getHeight() {
        measure();
        return height;
    }

    /** Top-left at (x, y). */
    public synchronized void drawXY(int x, int y) {
        measure();
        // ascent is negative, so y - ascent moves the baseline below y: with ascent -12, drawXY(0,
        // 10) draws at baseline 22, which puts the glyph tops at 10.
        style.draw(canvas(), text, x, y - metrics.ascent, paint);
    }

    /** As drawXY, at an opacity of alpha (0..1). */
    public synchronized void drawXYB(int x, int y, float alpha) {
        // An alpha of 0 or less draws nothing, and an alpha of 1 or more needs no layer.
        if (alpha >= 1f) {
            drawXY(x, y);
        } else if (alpha > 0f) {
            Canvas c = canvas();
            layer(c, x, y, alpha);
            drawXY(x, y);
            c.restore();
        }
    }

    /** The text's shape filled with colour (r, g, b) at opacity a (all 0..1), drawn over it. */
    public synchronized void drawXYC(int x, int y, float r, float g, float b, float a) {
        if (a > 0f) {
            Canvas c = canvas();
            layer(c, x, y, a);
            drawXY(x, y);
            // SRC_IN keeps the layer's alpha and replaces its colour, so only the glyph pixels
            // take the colour, and the layer gives them opacity a.
            c.drawColor(Color.rgb(Math.round(r * 255), Math.round(g * 255), Math.round(b * 255)), PorterDuff.Mode.SRC_IN);
            c.restore();
        }
    }

    private void layer(Canvas c, int x, int y, float alpha) {
        measure();
        // The layer is padded by one text height on every side, so drawing that goes a little
        // outside the measured box is not cut off.
        float pad = height;
        // Opacity 0..1 maps to 0..255, clamped above: 0.5 gives 128.
        c.saveLayerAlpha(x - pad, y - pad, x + width + pad, y + height + pad, Math.round(Math.min(1f, alpha) * 255));
    }

    private void measure() {
        // Applying the style first means a change made to the style after setStyle is picked up on
        // the next measure.
        style.apply(paint);
        paint.getFontMetrics(metrics);
        width = paint.measureText(text) + style.getMarginX();
        height = metrics.descent - metrics.ascent + style.getMarginY();
    }

    private static Canvas canvas() {
        return ((RendererCanvas) Engine.getRenderer()).getCanvas();
    }
}
