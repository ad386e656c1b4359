package com.elrinix.arrays;

import com.elrinix.node.Node;

/**
 * A pool that makes its elements on demand, up to MAX_SIZE; allocate may be called while the pool
 * is being updated.
 */
public class NodeArrayDyn<T extends Node> extends NodeArray<T> {
    public static final int MAX_SIZE = 1024;

    public NodeArrayDyn(Class<T> type) {
        super(type, 0, MAX_SIZE);
    }
}
