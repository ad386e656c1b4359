package com.elrinix.arrays;

/**
 * A bounded first-in first-out queue shared between threads (touches are pushed on the UI thread
 * and drained on the action thread). When full, a push drops the oldest element.
 */
public class Queue<T> {
    private final Object[] items;
    private int head;
    private int count;

    public Queue(int capacity) {
        items = new Object[Math.max(capacity, 1)];
    }

    public synchronized void push(T e) {
        if (count == items.length) {
            pop();
        }
        items[(head + count) % items.length] = e;
        count++;
    }

    /** The oldest element, removed, or null when empty. */
    @SuppressWarnings("unchecked")
    public synchronized T pop() {
        if (count == 0) {
            return null;
        }
        T e = (T) items[head];
        items[head] = null;
        head = (head + 1) % items.length;
        count--;
        return e;
    }

    public synchronized boolean isEmpty() {
        return count == 0;
    }

    public synchronized void clear() {
        while (count > 0) {
            pop();
        }
    }
}
