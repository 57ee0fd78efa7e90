package unnamed;

/** A serial number that is not one of this product's. */
public class MirebexSerialNumberException extends Exception {
	/**
	 * Thrown by MirebexProductKey.getProductCode with the formatted serial in its message.
	 */
	public MirebexSerialNumberException(String message) {
		super(message);
	}
}
