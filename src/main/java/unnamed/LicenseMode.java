package unnamed;

import com.zerog.util.ReleaseStatus;

/**
 * The licence mode appliances and VM templates are built in: beta build, evaluation (unlicensed),
 * or licensed.
 */
public class LicenseMode {

	public static boolean isBeta() {
		// Any beta flag other than '0' counts as beta.
		return ReleaseStatus.getBetaFlag() != '0';
	}

	public static boolean isEvaluation() {
		return LicenseState.isEvaluation();
	}

	public static boolean isLicenseExpired() {
		// Beta builds never expire here; only unlicensed non-beta builds with no days left do.
		return isEvaluation() && !isBeta() && EvaluationLicense.getInstance().getRemainingDays() <= 0;
	}

	/**
	 * Licensed builds carry no expiration date.
	 */
	public static boolean isExpirationDisabled() {
		// True exactly when LicenseInfo writes an empty expiry date.
		return !isBeta() && !isEvaluation();
	}

	public static boolean isBetaMode() {
		return isBeta();
	}

	public static boolean isEvaluationMode() {
		return isEvaluation();
	}

	public static boolean isBetaLicense() {
		return isBeta();
	}

	public static boolean isEvaluationLicense() {
		return isEvaluation();
	}
}
