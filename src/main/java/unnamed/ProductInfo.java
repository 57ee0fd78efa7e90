package unnamed;

/**
 * Name, version and build number of the designer, as the banner, version output and titles show them.
 */
public class ProductInfo {
	/**
	 * Taken from the class name, so renaming InstallAnywhere changes the product name.
	 */
	private static final String NAME = InstallAnywhere.class.getSimpleName();
	private static final String VERSION = "1.0";
	private static final String BUILD_NUMBER = "1";

	public static String getName() {
		return NAME;
	}

	/**
	 * The same value as getName.
	 */
	public static String getProductName() {
		return getName();
	}

	public static String getVersion() {
		return VERSION;
	}

	public static String getVersionString() {
		// With the values above this gives "InstallAnywhere 1.0".
		return getName() + " " + getVersion();
	}

	public static String getBuildNumber() {
		return BUILD_NUMBER;
	}

	/** Whether the licensed edition is the given one (15 Professional, 20 Premier, 25 Premier with Cloud Pack). */
	public static boolean isProduct(int edition) {
		return LicenseEdition.hasEdition(edition);
	}
}
