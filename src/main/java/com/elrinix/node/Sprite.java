package com.elrinix.node;

import com.elrinix.Layer;
import com.elrinix.ui.Control;

/**
 * A control that draws one layer centred on its position.
 */
public class Sprite extends Control {
    private Layer layer;

    public static Sprite create() {
        return new Sprite();
    }

    public void setLayer(Layer value) {
        layer = value;
    }

    public Layer getLayer() {
        return layer;
    }

    @Override
    public void onRenderProc() {
        if (layer != null) {
            layer.drawXYAZ(0, 0, 0f, 1f);
        }
    }
}
