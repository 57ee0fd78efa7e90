package unnamed;

import com.zerog.util.IAResourceBundle;

/**
 * Prepares the process for a designer window (look and feel, design time). An unlicensed designer
 * first shows the licence wizard, whose start page is the evaluation; an expired evaluation ends
 * the run.
 */
public class DesignerStartup {
	/**
	 * Runs the design-time set-up before the licence check, so the wizard shows with the platform
	 * look and feel.
	 */
	public static void prepare() {
		DesignerSetup.initialize();
		if (!LicenseState.isLicensed()) {
			LicenseWizard.showLicenseWizard();
			// The wizard may license the designer; only a run still unlicensed with no evaluation
			// days left stops.
			if (!LicenseState.isLicensed() && EvaluationLicense.getInstance().getRemainingDays() <= 0) {
				System.err.println(IAResourceBundle.getValue("Designer.EvaluationNotice.Expired"));
				System.exit(-1);
			}
		}
	}
}
