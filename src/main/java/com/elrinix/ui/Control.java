package com.elrinix.ui;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.Renderer;
import com.elrinix.interfaces.ITouchable;
import com.elrinix.node.Container;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A container with a frame: position, size, pivot, angle (radians) and scale. It draws itself and
 * its children in that frame. A control whose class has a touch hook of its own (onTouch* or
 * onProcessTouch*) registers for touches each step while enabled and visible, and takes a down that
 * falls inside its rectangle (0, 0, width, height) of its frame and the moves and up that follow;
 * a control without one (decor) lets touches pass. The onTouch hooks receive the virtual
 * coordinates of the event.
 */
public class Control extends Container implements ITouchable {
    protected float x;
    protected float y;
    protected float width;
    protected float height;
    protected float pivotX;
    protected float pivotY;
    protected float angle;
    protected float scaleX = 1;
    protected float scaleY = 1;
    /** True from a down taken by this control until the next up. */
    protected boolean pressed;
    private Layer background;
    /** Per class: whether it overrides a touch hook. */
    private static final Map<Class<?>, Boolean> TOUCHABLE = new ConcurrentHashMap<Class<?>, Boolean>();

    public Control() {
    }

    public float getX() {
        return x;
    }

    public void setX(float value) {
        x = value;
    }

    public float getY() {
        return y;
    }

    public void setY(float value) {
        y = value;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float value) {
        width = value;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float value) {
        height = value;
    }

    public void setPivotX(float value) {
        pivotX = value;
    }

    public void setPivotY(float value) {
        pivotY = value;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float value) {
        angle = value;
    }

    public void setScaleX(float value) {
        scaleX = value;
    }

    public void setScaleY(float value) {
        scaleY = value;
    }

    /** Draws the layer stretched over the control, which takes the layer's size. */
    public void setBackground(Layer layer) {
        background = layer;
        if (layer != null) {
            width = layer.getWidth();
            height = layer.getHeight();
        }
    }

    @Override
    public void onAction() {
        if (enabled && visible && isTouchable(getClass())) {
            Engine.addTouchListener(this);
        } else {
            pressed = false;
        }
        super.onAction();
    }

    @Override
    public void onRender() {
        if (visible) {
            Renderer r = Engine.getRenderer();
            r.save();
            r.translate(x + pivotX, y + pivotY);
            if (angle != 0) {
                r.rotate(angle);
            }
            if (scaleX != 1 || scaleY != 1) {
                r.scale(scaleX, scaleY);
            }
            r.translate(-pivotX, -pivotY);
            super.onRender();
            r.restore();
        }
    }

    @Override
    public void onRenderProc() {
        if (background != null) {
            background.drawXYWH(0, 0, (int) width, (int) height);
        }
    }

    @Override
    public boolean onProcessTouchDown(int tx, int ty) {
        pressed = hitTest(tx, ty);
        if (pressed) {
            onTouchDown(tx, ty);
        }
        return pressed;
    }

    @Override
    public boolean onProcessTouchMove(int tx, int ty) {
        if (pressed) {
            onTouchMove(tx, ty);
        }
        return pressed;
    }

    @Override
    public boolean onProcessTouchUp(int tx, int ty) {
        if (!pressed) {
            return false;
        }
        pressed = false;
        if (hitTest(tx, ty)) {
            onTouchUp(tx, ty);
        }
        return true;
    }

    protected void onTouchDown(int tx, int ty) {
    }

    protected void onTouchMove(int tx, int ty) {
    }

    protected void onTouchUp(int tx, int ty) {
    }

    /** Whether the virtual point falls inside (0, 0, width, height) of this control's frame. */
    protected boolean hitTest(int tx, int ty) {
        float[] p = {tx, ty};
        return toLocal(p) && p[0] >= 0 && p[1] >= 0 && p[0] < width && p[1] < height;
    }

    private static boolean isTouchable(Class<?> c) {
        Boolean r = TOUCHABLE.get(c);
        if (r == null) {
            r = false;
            for (Class<?> k = c; k != Control.class && !r; k = k.getSuperclass()) {
                for (Method m : k.getDeclaredMethods()) {
                    r |= m.getName().startsWith("onTouch") || m.getName().startsWith("onProcessTouch");
                }
            }
            TOUCHABLE.put(c, r);
        }
        return r;
    }

    /**
     * Maps a point from virtual coordinates into this control's frame, through the frames of the
     * controls above it. False when a frame is scaled to nothing.
     */
    private boolean toLocal(float[] p) {
        Container c = getParent();
        while (c != null && !(c instanceof Control)) {
            c = c.getParent();
        }
        if ((c != null && !((Control) c).toLocal(p)) || scaleX == 0 || scaleY == 0) {
            return false;
        }
        float dx = p[0] - x - pivotX;
        float dy = p[1] - y - pivotY;
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        p[0] = (cos * dx + sin * dy) / scaleX + pivotX;
        p[1] = (cos * dy - sin * dx) / scaleY + pivotY;
        return true;
    }
}
