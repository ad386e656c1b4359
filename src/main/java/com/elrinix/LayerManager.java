package com.elrinix;

import java.util.HashMap;

/** Hands out the shared layers of the pack by index, loading each on its first request. */
public final class LayerManager {
    private static final HashMap<Integer, Layer> layers = new HashMap<Integer, Layer>();

    private LayerManager() {
    }

    /** Runs before the pack exists, so nothing is loaded here. */
    static void initialize() {
        synchronized (layers) {
            layers.clear();
        }
    }

    static void terminate() {
        synchronized (layers) {
            layers.clear();
        }
    }

    public static Layer get(int k) {
        synchronized (layers) {
            Layer l = layers.get(k);
            if (l == null) {
                l = Layer.createUniqueFromK(k);
                layers.put(k, l);
            }
            return l;
        }
    }
}
