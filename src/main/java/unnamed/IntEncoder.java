package unnamed;

/**
 * Turns an int into the bytes an archive header stores.
 */
public interface IntEncoder {
	/**
	 * Each implementation decides the byte count and byte order.
	 */
	byte[] encode(int value);
}
