package unnamed;

/**
 * The result of the last licence check, kept until it is cleared.
 */
public class LicenseCache {

	/**
	 * Null means no check yet. The first call then checks out a licence; clear() makes the next
	 * call check again.
	 */
	private static Boolean licensed = null;

	static synchronized boolean isLicensed() {
		if (licensed == null) {
			licensed = LicenseManager.checkRegisteredLicense();
		}
		return licensed;
	}

	public static synchronized void clear() {
		licensed = null;
	}
}
