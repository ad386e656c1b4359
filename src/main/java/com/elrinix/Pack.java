/*
 * Reads the pack table once, at construction, into a map from index to asset path, then opens
 * entries by index through the application's AssetManager. getPath answers null for an unknown
 * index, while open and openFd throw FileNotFoundException instead.
 */
package com.elrinix;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

/** The app's numbered art and sound files, listed in assets/&lt;name&gt;/pack.txt as "index file" lines. */
public class Pack {
    private final AssetManager assets;
    private final String dir;
    private final HashMap<Integer, String> paths = new HashMap<Integer, String>();

    public Pack(String name) {
        assets = Engine.getApplication().getAssets();
        // The name "main" gives the prefix "main/", so the line "3 bg.png" maps 3 to
        // "main/bg.png". A null or empty name reads pack.txt at the asset root.
        dir = (name == null || name.length() == 0) ? "" : name + "/";
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(assets.open(dir + "pack.txt"), "UTF-8"));
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    line = line.trim();
                    if (line.length() == 0 || line.startsWith("#")) {
                        continue;
                    }
                    // Splits only at the first run of whitespace, so a file name may contain
                    // spaces. A repeated index keeps the later line.
                    String[] parts = line.split("\\s+", 2);
                    paths.put(Integer.valueOf(parts[0]), dir + parts[1].trim());
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // Without a table the map stays empty, so every open and openFd throws.
            Log.w("Pack", "no pack table for '" + name + "'", e);
        }
    }

    /** Asset path of an entry (e.g. "main/bg.png"), or null when the pack has no such entry. */
    public String getPath(int index) {
        return paths.get(index);
    }

    public InputStream open(int index) throws IOException {
        return assets.open(path(index));
    }

    public AssetFileDescriptor openFd(int index) throws IOException {
        return assets.openFd(path(index));
    }

    private String path(int index) throws FileNotFoundException {
        String p = paths.get(index);
        if (p == null) {
            throw new FileNotFoundException("no pack entry " + index);
        }
        return p;
    }
}
