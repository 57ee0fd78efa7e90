package unnamed;

import java.util.Enumeration;

/**
 * Hashes strings to text digests.
 */
public interface Digester {
	/**
	 * Implementations choose the algorithm; this interface fixes only string input and output.
	 */
	public String hash(String input);

	public String digestAll(Enumeration input);
}
