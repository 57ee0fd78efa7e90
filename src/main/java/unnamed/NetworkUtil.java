/*
 * Tries a TCP connect with a five-second timeout; any I/O or argument failure counts as
 * unreachable.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class NetworkUtil {

	private static final int TIMEOUT_MILLIS = 5000;

	/**
	 * Whether a TCP connection to host:port can be opened.
	 */
	public static boolean isReachable(String host, int port) {
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress(host, port), TIMEOUT_MILLIS);
			return true;
		} catch (IOException | IllegalArgumentException e) {
			return false;
		}
	}
}
