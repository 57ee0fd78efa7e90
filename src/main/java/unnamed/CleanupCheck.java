package unnamed;

/** WizardExitHandler under the name the baseline VM wizard uses. */
public class CleanupCheck extends WizardExitHandler {
	/**
	 * Gives the same answer as WizardExitHandler.isRequired.
	 */
	public static boolean isNeeded() {
		return isRequired();
	}
}
