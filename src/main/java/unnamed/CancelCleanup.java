package unnamed;

/** WizardExitHandler under the name the baseline VM wizard uses. */
public class CancelCleanup extends WizardExitHandler {
	/**
	 * Static entry to handleExit; it adds no step of its own.
	 */
	public static void perform() {
		handleExit();
	}
}
