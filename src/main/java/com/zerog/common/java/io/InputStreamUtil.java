package com.zerog.common.java.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers.
 */
public class InputStreamUtil {
	/** Reads the stream to its end, closes it and returns its text; on a read error, what was read so far. */
	public static String getStringFromStream(InputStream in) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			// The stream is closed only when reading reaches its end; after an error it is left
			// open.
			in.close();
		}
		catch (IOException e) {
			System.err.println("Could not read stream: " + e.getMessage());
		}
		// The bytes are decoded with the platform's default charset.
		return out.toString();
	}
}
