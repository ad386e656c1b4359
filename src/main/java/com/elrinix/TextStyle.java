package com.elrinix;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/** Size, colour and typeface of a text, and the hook through which styles change how it is drawn. */
public class TextStyle {
    protected float size = Engine.getTextSize() != 0 ? Engine.getTextSize() : Engine.DEFAULT_TEXT_SIZE;
    protected int color = Engine.DEFAULT_TEXT_COLOR;
    protected Typeface typeface = Engine.getTypeface();

    public void setSize(float size) {
        this.size = size;
    }

    public float getSize() {
        return size;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /** Sets p up for this style; Text measures with p after this. */
    public void apply(Paint p) {
        p.setAntiAlias(true);
        p.setTextSize(size);
        p.setTypeface(typeface);
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        p.setStrokeWidth(0);
        p.setShader(null);
        p.setMaskFilter(null);
        p.clearShadowLayer();
    }

    /** Draws s with its baseline origin at (x, y). */
    public void draw(Canvas c, String s, float x, float y, Paint p) {
        apply(p);
        c.drawText(s, x, y, p);
    }

    /** Room needed right of the glyph box (shadow offset, stroke). */
    public float getMarginX() {
        return 0;
    }

    /** Room needed below the glyph box. */
    public float getMarginY() {
        return 0;
    }
}
