/*
 * Stream helpers. closeQuietly closes a possibly null Closeable and ignores any IOException. The
 * copyStream overloads default to leaving streams open and to a 4096-byte buffer, copy until read
 * returns -1, and return the number of bytes copied.
 */
package com.zentaria.mmyearx.helper;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {
	public static void closeQuietly(Closeable c) {
		try {
			if (c != null)
				c.close();
		} catch (IOException ignored) {
		}
	}

	public static long copyStream(InputStream is, OutputStream os) throws IOException {
		return copyStream(is, os, false);
	}

	public static long copyStream(InputStream is, OutputStream os, boolean closeStreams) throws IOException {
		return copyStream(is, os, closeStreams, 4096);
	}

	public static long copyStream(InputStream is, OutputStream os, boolean closeStreams, int bufferSize) throws IOException {
		byte[] buffer = new byte[bufferSize];
		long i;
		long total = 0;
		try {
			while ((i = is.read(buffer, 0, bufferSize)) != -1) {
				total += i;
				os.write(buffer, 0, (int)i);
			}
		} finally {
			// Closing happens in finally, so requested closes occur even when a read or write
			// throws.
			if (closeStreams) {
				closeQuietly(is);
				closeQuietly(os);
			}
		}
		return total;
	}
}
