package unnamed;

/**
 * The kind of licence this process runs with, as the update service reads it: the update options
 * are offered only for a premier edition that is neither node-locked nor served concurrently.
 */
public class SuiteHelper {
	/**
	 * All three flags are read once when the class loads, so later licence changes in this process
	 * go unseen.
	 */
	public static boolean isNodeLockedRACE = LicenseStatus.isNodeLocked();
	public static boolean isConcurrent = LicenseStatus.isConcurrent();
	public static boolean isPremier = LicenseStatus.isLicensed() && (EditionChecker.hasEdition(LicenseEdition.PREMIER) || EditionChecker.hasEdition(LicenseEdition.CLOUD_PACK));
}
