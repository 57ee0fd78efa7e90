package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** Searches a stream for a sentinel. */
public class Flexeraaca {

	/**
	 * Reads the stream up to the end of the sentinel, whose byte values are the elements plus
	 * the offset, and marks the stream there, so that reset() returns to the first byte after it.
	 * Returns the position where the sentinel starts, or -1 when the stream ends without it.
	 */
	public static long aa(InputStream in, int[] sentinel, int offset) throws IOException {
		int[] window = new int[sentinel.length];
		long position = 0L;
		int b;
		while ((b = in.read()) != -1) {
			System.arraycopy(window, 1, window, 0, window.length - 1);
			window[window.length - 1] = b;
			position++;
			// The check on position keeps the window's zero fill from matching before it holds
			// enough real bytes.
			if (position >= window.length && matches(window, sentinel, offset)) {
				// The mark is placed after the sentinel's last byte. The limit lets reset come
				// back to it however far the caller reads.
				in.mark(Integer.MAX_VALUE);
				// A 3-byte sentinel ending at the 10th byte gives 10 - 3 = 7, the zero-based index
				// of its first byte.
				return position - window.length;
			}
		}
		return -1L;
	}

	private static boolean matches(int[] window, int[] sentinel, int offset) {
		for (int i = 0; i < sentinel.length; i++) {
			if (window[i] != sentinel[i] + offset) {
				return false;
			}
		}
		return true;
	}
}
