package com.elrinix.arrays;

import com.elrinix.node.Node;

import java.util.Arrays;

/**
 * A pool of nodes of one class, itself a node. An element is in use while enabled: allocate hands
 * out a disabled one, enabled and shown, and the elements free themselves by disabling. Only the
 * elements in use are updated and drawn.
 */
public class NodeArray<T extends Node> extends Node {
    private final Class<T> type;
    private final int capacity;
    private volatile Node[] items;
    private volatile int size;

    /** A fixed pool: all capacity elements are made now, free. */
    public NodeArray(Class<T> type, int capacity) {
        this(type, capacity, capacity);
    }

    /** A pool that starts with made elements and grows on demand up to capacity. */
    NodeArray(Class<T> type, int made, int capacity) {
        this.type = type;
        this.capacity = capacity;
        items = new Node[Math.max(made, 1)];
        while (size < made) {
            add();
        }
    }

    /** A free element, enabled and visible, or null when all are in use. */
    public T allocate() {
        Node e = null;
        for (int i = 0; i < size && e == null; i++) {
            if (!items[i].isEnabled()) {
                e = items[i];
            }
        }
        if (e == null && size < capacity) {
            e = add();
        }
        if (e != null) {
            e.setEnabled(true);
            e.setVisible(true);
        }
        return type.cast(e);
    }

    /** Frees every element. */
    public void clear() {
        for (int i = 0; i < size; i++) {
            items[i].setEnabled(false);
            items[i].setVisible(false);
        }
    }

    /** The number of elements made so far. */
    public int getSize() {
        return size;
    }

    public T get(int index) {
        return type.cast(items[index]);
    }

    @Override
    public void onAction() {
        if (enabled) {
            // size is read each turn: an element allocated during the walk is reached too.
            for (int i = 0; i < size; i++) {
                Node e = items[i];
                if (e.isEnabled()) {
                    e.onAction();
                }
            }
        }
    }

    @Override
    public void onRender() {
        if (visible) {
            for (int i = 0; i < size; i++) {
                Node e = items[i];
                if (e.isEnabled()) {
                    e.onRender();
                }
            }
        }
    }

    private Node add() {
        Node e;
        try {
            e = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException("cannot make a " + type.getName(), ex);
        }
        e.setEnabled(false);
        e.setVisible(false);
        Node[] a = items;
        if (size == a.length) {
            a = Arrays.copyOf(a, Math.min(capacity, a.length * 2));
        }
        a[size] = e;
        // The array is published before the size that covers the new element.
        items = a;
        size++;
        return e;
    }
}
