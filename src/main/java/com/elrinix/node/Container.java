package com.elrinix.node;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A node with ordered children, updated and drawn after the node's own proc. Children may be added
 * or removed from any thread, also while the list is being walked.
 */
public class Container extends Node {
    private final CopyOnWriteArrayList<Node> children = new CopyOnWriteArrayList<Node>();

    public Container() {
    }

    public void addChild(Node node) {
        node.parent = this;
        children.add(node);
    }

    public void removeChild(Node node) {
        if (children.remove(node) && node.parent == this) {
            node.parent = null;
        }
    }

    @Override
    public void onAction() {
        if (enabled) {
            onActionProc();
            for (Node n : children) {
                n.onAction();
            }
        }
    }

    @Override
    public void onRender() {
        if (visible) {
            onRenderProc();
            for (Node n : children) {
                n.onRender();
            }
        }
    }
}
