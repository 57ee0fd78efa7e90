package unnamed;

/**
 * Vendor settings handed to the licence-server client with a checkout.
 */
public class LicenseVendorInfo {

	private boolean nativeHostIds = false;
	private String hostIds;

	/**
	 * Both settings are replaced together; hostIds is kept as given, even null.
	 */
	public void useNativeHostIds(boolean useNative, String hostIds) {
		this.nativeHostIds = useNative;
		this.hostIds = hostIds;
	}
}
