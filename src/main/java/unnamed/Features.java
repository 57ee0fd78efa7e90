package unnamed;

/**
 * Designer features by edition. A feature's number is the lowest edition (see LicenseEdition)
 * that has it, so an edition number also stands for all the features of that edition. A licensed
 * designer has the features of its edition; an unlicensed one has all of them while its
 * evaluation lasts, and none after.
 */
public class Features {

	// Features of every edition
	public static final int FEATURE = LicenseEdition.PROFESSIONAL;
	public static final int BUILD_CONFIGURATIONS = LicenseEdition.PROFESSIONAL;
	public static final int BUILD_OUTPUT_LOCATION = LicenseEdition.PROFESSIONAL;
	public static final int BUILD_LOCATION = LicenseEdition.PROFESSIONAL;
	public static final int COMMAND_LINE_BUILDS = LicenseEdition.PROFESSIONAL;
	public static final int DEPENDENCIES = LicenseEdition.PROFESSIONAL;
	public static final int DESTINATION_FOLDER_CHOICE = LicenseEdition.PROFESSIONAL;
	public static final int EXEC_LEVEL = LicenseEdition.PROFESSIONAL;
	public static final int EXECUTION_LEVEL = LicenseEdition.PROFESSIONAL;
	public static final int EXISTING_FILE_SOURCE = LicenseEdition.PROFESSIONAL;
	public static final int FEATURE_ARCHIVE_OPTIONS = LicenseEdition.PROFESSIONAL;
	public static final int FEATURE_LOCALES = LicenseEdition.PROFESSIONAL;
	public static final int FEATURE_PROJECT_BUILD = LicenseEdition.PROFESSIONAL;
	public static final int INSTALL_SETS = LicenseEdition.PROFESSIONAL;
	public static final int INSTALL_TASK_VIEW = LicenseEdition.PROFESSIONAL;
	public static final int INSTALL_TREE = LicenseEdition.PROFESSIONAL;
	public static final int LANGUAGE_KIT_FEATURE = LicenseEdition.PROFESSIONAL;
	public static final int LAUNCHER_PROPERTIES = LicenseEdition.PROFESSIONAL;
	public static final int LAUNCHER_VM_SETTINGS = LicenseEdition.PROFESSIONAL;
	/**
	 * The lower-case names hold the same edition number as their upper-case neighbours, so they
	 * are checked the same way.
	 */
	public static final int launcherVmSettings = LicenseEdition.PROFESSIONAL;
	public static final int LOOK_AND_FEEL = LicenseEdition.PROFESSIONAL;
	public static final int PLATFORM_SELECTION = LicenseEdition.PROFESSIONAL;
	public static final int PURE_JAVA_UI = LicenseEdition.PROFESSIONAL;
	public static final int SOURCE_PATHS = LicenseEdition.PROFESSIONAL;
	public static final int ADDITIONS = LicenseEdition.PROFESSIONAL;
	public static final int existingArchiveSupport = LicenseEdition.PROFESSIONAL;
	public static final int INSTALL_LABEL_OPTIONS = LicenseEdition.PROFESSIONAL;
	public static final int INSTALL_STEPS_FEATURE = LicenseEdition.PROFESSIONAL;
	public static final int INSTALL_STEPS_BACKGROUND = LicenseEdition.PROFESSIONAL;
	public static final int PROGRESS_LABEL_FEATURE = LicenseEdition.PROFESSIONAL;
	// Features from the Premier edition on
	public static final int EXTERNAL_RESOURCE_BUNDLES = LicenseEdition.PREMIER;
	public static final int HOSTS = LicenseEdition.PREMIER;
	public static final int MAC_AUTHENTICATION = LicenseEdition.PREMIER;
	public static final int MODULES = LicenseEdition.PREMIER;
	public static final int MULTIPLE_LAUNCHERS = LicenseEdition.PREMIER;
	public static final int PRODUCT_FEATURES = LicenseEdition.PREMIER;
	public static final int SERVICE_SUPPORT = LicenseEdition.PREMIER;
	public static final int UI_MODE_SELECTION = LicenseEdition.PREMIER;
	public static final int UI_MODE_SETTINGS = LicenseEdition.PREMIER;
	public static final int WINDOWS_UI_MODE_SELECTION = LicenseEdition.PREMIER;
	// Console and silent modes and their settings
	public static final int ADVANCED_FEATURES = LicenseEdition.PREMIER;
	public static final int CONSOLE_FEATURE = LicenseEdition.PREMIER;
	public static final int CONSOLE_OPTIONS = LicenseEdition.PREMIER;
	public static final int CONSOLE_PROMPT = LicenseEdition.PREMIER;
	public static final int CHOOSE_LANGUAGE_PROMPT = LicenseEdition.PREMIER;
	// Features of the cloud pack
	public static final int APPLIANCE_BUILD = LicenseEdition.CLOUD_PACK;
	public static final int APPLIANCE_CONFIGURATION = LicenseEdition.CLOUD_PACK;
	public static final int BUILD_APPLIANCE = LicenseEdition.CLOUD_PACK;

	public static boolean isEnabled(int feature) {
		if (LicenseState.isLicensed()) {
			// A plain number comparison: any edition at or above the feature's number enables it.
			// A feature's number must therefore be the lowest edition that has it.
			return LicenseEdition.getEdition() >= feature;
		}
		// When unlicensed, the feature number is not consulted at all. Every feature is on while
		// days remain, and every feature is off after.
		return EvaluationLicense.getInstance().getRemainingDays() > 0;
	}

	public static boolean isEnabled(long feature) {
		// The long is narrowed to int, so values outside the int range wrap before the check.
		return isEnabled((int) feature);
	}

	public static boolean isFeatureEnabled(int feature) {
		return isEnabled(feature);
	}

	public static boolean isLicensed(int feature) {
		return isEnabled(feature);
	}

	public static boolean isAvailable(int feature) {
		return isEnabled(feature);
	}

	public static boolean isAvailable(long feature) {
		return isEnabled(feature);
	}

	public static boolean isSupported(int feature) {
		return isEnabled(feature);
	}

	public static boolean isEnabledFor(int feature) {
		return isEnabled(feature);
	}

	public static boolean hasLicense(int feature) {
		return isEnabled(feature);
	}

	public static boolean isEditionLicensed(int feature) {
		return isEnabled(feature);
	}

	public static boolean isFeatureLicensed(int feature) {
		return isEnabled(feature);
	}

	public static boolean isMode(int feature) {
		return isEnabled(feature);
	}

	/**
	 * True when the feature is off: the designer leaves out the controls of a restricted feature.
	 */
	public static boolean isFeatureRestricted(int feature) {
		return !isEnabled(feature);
	}

	public static boolean isDisabled(int feature) {
		return isFeatureRestricted(feature);
	}

	public static boolean isSet(int feature) {
		return isFeatureRestricted(feature);
	}

	/**
	 * Asks by id whether the restriction of the feature is in force (the same check as
	 * isFeatureRestricted: the property sheet leaves out the mirror-image row as the panel does).
	 */
	public static boolean isEnabledById(int feature) {
		return isFeatureRestricted(feature);
	}

	/**
	 * Name of the licence feature of an edition, as checked out from a licence.
	 */
	public static String getFeatureName(int edition) {
		// The case labels are constants of LicenseEdition. Two editions sharing a number would not
		// compile here.
		switch (edition) {
			case LicenseEdition.COLLABORATION:
				return "Collaboration";
			case LicenseEdition.PROFESSIONAL:
				return "Professional";
			case LicenseEdition.PREMIER:
				return "Premier";
			case LicenseEdition.BUILD_PREMIER:
				return "StandaloneBuildPremier";
			case LicenseEdition.CLOUD_PACK:
				return "PremierCloudPack";
			case LicenseEdition.BUILD_CLOUD_PACK:
				return "StandaloneBuildPremierCloudPack";
			default:
				// An unknown number gets a name built from it; for example, 7 gives Edition7.
				return "Edition" + edition;
		}
	}
}
