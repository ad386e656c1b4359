package com.elrinix.node;

/**
 * Base of the scene graph: a node that is updated each action step while enabled and drawn each
 * render step while visible. A plain Node applies no transform.
 */
public class Node {
    protected boolean enabled = true;
    protected boolean visible = true;
    /** The container that holds this node, set by Container.addChild. */
    Container parent;

    public Node() {
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setVisible(boolean value) {
        visible = value;
    }

    public boolean isVisible() {
        return visible;
    }

    /** The container this node was added to, or null. */
    public Container getParent() {
        return parent;
    }

    public void onAction() {
        if (enabled) {
            onActionProc();
        }
    }

    public void onRender() {
        if (visible) {
            onRenderProc();
        }
    }

    /** This node's own update, run by onAction while enabled. */
    public void onActionProc() {
    }

    /** This node's own drawing, run by onRender while visible. */
    public void onRenderProc() {
    }
}
