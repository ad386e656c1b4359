/*
 * Reads length-prefixed arrays on top of DataInputStream. Each reader gets an int count through
 * readLength, returns null for -1, and otherwise allocates that many elements and reads them in
 * order. readFloatArrayArray nests this, so each inner array may itself be null.
 */
package com.jalreto.game.lib;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads what {@link MyOutputStream} writes: big-endian values and arrays prefixed by their
 * length, a length of -1 standing for a null array.
 */
public class MyInputStream extends DataInputStream {

	public MyInputStream(InputStream in) {
		super(in);
	}

	/**
	 * A count below -1 raises IOException here, before the allocation, where a negative size would
	 * throw NegativeArraySizeException.
	 */
	private int readLength() throws IOException {
		int n = readInt();
		if (n < -1)
			throw new IOException("bad array length " + n);
		return n;
	}

	public int[] readIntArray() throws IOException {
		int n = readLength();
		if (n < 0)
			return null;
		// The whole array is allocated before any element is read, so a large count costs memory
		// up front. A stream that ends early then fails with EOFException from the element reads.
		int[] a = new int[n];
		for (int i = 0; i < n; i++)
			a[i] = readInt();
		return a;
	}

	public long[] readLongArray() throws IOException {
		int n = readLength();
		if (n < 0)
			return null;
		long[] a = new long[n];
		for (int i = 0; i < n; i++)
			a[i] = readLong();
		return a;
	}

	public boolean[] readBoolArray() throws IOException {
		int n = readLength();
		if (n < 0)
			return null;
		boolean[] a = new boolean[n];
		for (int i = 0; i < n; i++)
			a[i] = readBoolean();
		return a;
	}

	public float[] readFloatArray() throws IOException {
		int n = readLength();
		if (n < 0)
			return null;
		float[] a = new float[n];
		for (int i = 0; i < n; i++)
			a[i] = readFloat();
		return a;
	}

	public float[][] readFloatArrayArray() throws IOException {
		int n = readLength();
		if (n < 0)
			return null;
		float[][] a = new float[n][];
		for (int i = 0; i < n; i++)
			a[i] = readFloatArray();
		return a;
	}
}
