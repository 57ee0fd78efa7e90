package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Copies the lines of a process stream to standard output, each prefixed with the stream's
 * label, until the stream ends.
 */
public class StreamGobbler extends Thread {
	private InputStream is;
	private String type;

	public StreamGobbler(InputStream is, String type) {
		this.is = is;
		this.type = type;
	}

	public void run() {
		try {
			// Decoding uses the platform's default charset.
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String line;
			// readLine blocks until a full line arrives or the stream ends, and the thread
			// finishes at the end.
			while ((line = br.readLine()) != null) {
				System.out.println(type + "> " + line);
			}
		} catch (IOException ioe) {
			// A read error prints its trace and ends the copying.
			ioe.printStackTrace();
		}
	}
}
