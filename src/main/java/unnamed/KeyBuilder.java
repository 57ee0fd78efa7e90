package unnamed;

/**
 * Builds the key of a per-user machine code from a seed and the time it is made.
 */
public class KeyBuilder {

	/**
	 * A null seed throws. Neither hex part is padded, so no fixed split point exists: a seed
	 * hashing to 97 gives "61" before the time digits.
	 */
	public static String buildKey(String seed) {
		return Integer.toHexString(seed.hashCode()) + Long.toHexString(System.currentTimeMillis());
	}
}
