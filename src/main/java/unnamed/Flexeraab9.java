package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Passes the bytes of a stream up to and including the first occurrence of the sentinel (one
 * byte value per element), then reports the end of the stream.
 */
public class Flexeraab9 extends FilterInputStream {
	private final int[] sentinel;
	private final int[] window;
	/**
	 * Bytes seen so far; a match counts only once the window holds that many real bytes rather
	 * than its zero fill.
	 */
	private long count;
	private boolean ended;

	public Flexeraab9(InputStream in, int[] sentinel) {
		super(in);
		this.sentinel = sentinel;
		this.window = new int[sentinel.length];
	}

	public int read() throws IOException {
		if (ended) {
			return -1;
		}
		int b = in.read();
		if (b != -1) {
			ended = endsSentinel(b);
		}
		return b;
	}

	public int read(byte[] buffer, int offset, int length) throws IOException {
		if (ended) {
			return -1;
		}
		int n = in.read(buffer, offset, length);
		for (int i = 0; i < n; i++) {
			if (endsSentinel(buffer[offset + i] & 0xff)) {
				ended = true;
				// Bytes after the sentinel in this read are dropped, and every later read gives
				// -1. With sentinel {1, 2}, the stream 5, 1, 2, 7 reads as 5, 1, 2.
				return i + 1;
			}
		}
		return n;
	}

	private boolean endsSentinel(int b) {
		// The oldest byte drops out at index 0 and the newest goes in at the end.
		System.arraycopy(window, 1, window, 0, window.length - 1);
		window[window.length - 1] = b;
		return ++count >= window.length && Arrays.equals(window, sentinel);
	}
}
