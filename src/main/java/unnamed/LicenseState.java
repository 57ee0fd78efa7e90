/*
 * Every static query rests on LicenseCache.isLicensed, so a checkout runs only when the cache is
 * empty. The kind of licence is then told from the stored preferences: a non-blank server host
 * means concurrent, a non-blank serial means serial, and neither means node-locked. Edition
 * queries compare the stored edition with LicenseEdition constants. The instance fields keep the
 * wizard's choices until reset.
 */
package unnamed;

import com.zerog.ia.installer.util.Preferences;

/**
 * Licence queries (static), and the state of one run of the licence wizard (instance).
 */
public class LicenseState {

	private short moduleType;
	private String feature;
	private String customizedErrorMessage;
	private boolean requestedByFeature;

	public static boolean isLicensed() {
		return LicenseCache.isLicensed();
	}

	public static boolean isEvaluation() {
		// A failed checkout and an empty licence source both count as evaluation.
		return !isLicensed();
	}

	/**
	 * Checks the licence again, as a concurrent licence must be kept checked out.
	 */
	public static void refreshLicense() {
		// Clearing first makes the next isLicensed run a fresh checkout; the second call runs it
		// now rather than at the next query.
		LicenseCache.clear();
		LicenseCache.isLicensed();
	}

	public static void recheckLicense() {
		refreshLicense();
	}

	public static boolean usesLicenseServer() {
		// A host holding only whitespace counts as no server.
		return !Preferences.getPreferences().getStringProperty(LicenseManager.SERVER_HOST, "").trim().equals("");
	}

	public static boolean isConcurrentLicense() {
		return isLicensed() && usesLicenseServer();
	}

	public static boolean isConcurrent() {
		return isConcurrentLicense();
	}

	public static boolean isSerialLicense() {
		return isLicensed() && !Preferences.getPreferences().getStringProperty(LicenseManager.SERIAL, "").trim().equals("");
	}

	public static boolean isSerialOnly() {
		return isSerialLicense();
	}

	public static boolean isNodeLocked() {
		// A licence with both a server host and a serial counts as concurrent and serial, never
		// node-locked.
		return isLicensed() && !usesLicenseServer() && !isSerialLicense();
	}

	public static boolean isBuildOnlyLicense() {
		return isLicensed() && (LicenseEdition.hasEdition(LicenseEdition.BUILD_PREMIER) || LicenseEdition.hasEdition(LicenseEdition.BUILD_CLOUD_PACK));
	}

	public static boolean isCollaborationLicense() {
		return isLicensed() && LicenseEdition.hasEdition(LicenseEdition.COLLABORATION);
	}

	public void reset() {
		// Returns every wizard field to its default so the instance can serve another run.
		moduleType = 0;
		feature = null;
		customizedErrorMessage = null;
		requestedByFeature = false;
	}

	public void setModuleType(short moduleType) {
		this.moduleType = moduleType;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public void setCustomizedErrorMessage(String customizedErrorMessage) {
		this.customizedErrorMessage = customizedErrorMessage;
	}

	public void setRequestedByFeature(boolean requestedByFeature) {
		this.requestedByFeature = requestedByFeature;
	}
}
