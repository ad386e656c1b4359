package com.elrinix;

/**
 * Draws the frames. The lifecycle calls come from Engine's render loop; the transform stack is in
 * virtual pixels with Canvas semantics (each call applies before the ones already made).
 */
public abstract class Renderer {

    void onInitialize() {
    }

    void onSurfaceCreate() {
    }

    void onSurfaceChanged() {
    }

    void onSurfaceDestroy() {
    }

    void onTerminate() {
    }

    /** Starts a frame. */
    void onClear() {
    }

    /** Finishes a frame and shows it. */
    void onBlast() {
    }

    public abstract void save();

    public abstract void restore();

    public abstract void translate(float dx, float dy);

    public abstract void scale(float sx, float sy);

    public abstract void rotate(float radians);

    /** Intersects the clip with a rectangle until the matching restore. */
    public abstract void clipRect(float left, float top, float right, float bottom);

    /** Fills the polygon with the layer as a repeating texture. */
    public abstract void drawTexturedPolygon(Layer layer, Polygon polygon);
}
