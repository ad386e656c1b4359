/*
 * Writes each array as an int count followed by its elements, in order, through the
 * DataOutputStream primitives, or writes just -1 for null. Each write method mirrors the matching
 * MyInputStream reader.
 */
package com.jalreto.game.lib;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes values and length-prefixed arrays (-1 for null) read back by {@link MyInputStream}.
 * Unbuffered: every byte reaches the underlying stream at once.
 */
public class MyOutputStream extends DataOutputStream {

	public MyOutputStream(OutputStream out) {
		super(out);
	}

	public void writeIntArray(int[] a) throws IOException {
		// An empty array writes count 0 and no elements, and reads back as an empty array, not as
		// null.
		writeInt(a == null ? -1 : a.length);
		if (a != null)
			for (int v : a)
				writeInt(v);
	}

	public void writeLongArray(long[] a) throws IOException {
		writeInt(a == null ? -1 : a.length);
		if (a != null)
			for (long v : a)
				writeLong(v);
	}

	public void writeBoolArray(boolean[] a) throws IOException {
		writeInt(a == null ? -1 : a.length);
		if (a != null)
			for (boolean v : a)
				writeBoolean(v);
	}

	public void writeFloatArray(float[] a) throws IOException {
		writeInt(a == null ? -1 : a.length);
		if (a != null)
			for (float v : a)
				writeFloat(v);
	}

	public void writeFloatArrayArray(float[][] a) throws IOException {
		writeInt(a == null ? -1 : a.length);
		// Each row carries its own count, so rows may differ in length or be null; e.g. {{1f},
		// null} writes 2, 1, 1f, -1.
		if (a != null)
			for (float[] v : a)
				writeFloatArray(v);
	}
}
