package unnamed;

/**
 * The product key of a registration by serial number. The product code is the serial number once
 * it is known to be one of this product's. No product key is written by this build: the key and
 * its format belong to the vendor's registration service, so writeProductKey always reports that
 * the key could not be written (2).
 */
public class MirebexProductKey {

	private static String productCode = null;

	/** The serial number without surrounding or inner blanks, in upper case. */
	public static String formatSerialNumber(String serial) {
		// For example " ab 12 cd " becomes "AB12CD"; null becomes the empty string.
		return serial == null ? "" : serial.replaceAll("\\s", "").toUpperCase();
	}

	public static String getProductCode(String serial) throws MirebexSerialNumberException {
		String formatted = formatSerialNumber(serial);
		// An empty licence prefix means no match, and the stored product code is left as it was.
		if (SerialRegistration.getLicensePrefix(formatted).equals("")) {
			throw new MirebexSerialNumberException("Not a serial number of this product: " + formatted);
		}
		productCode = formatted;
		return productCode;
	}

	/** 2: the product key could not be written. */
	public static int writeProductKey() {
		return 2;
	}

	public static void deleteProductKey() {
		productCode = null;
	}
}
