package unnamed;

/**
 * Reads from licence files (readSerialNumber, readVendorString).
 */
public class LicenseReader extends SerialRegistration {

	protected LicenseReader() {
		// Made with null, for reaching its licence file readers.
		super(null);
	}
}
