package unnamed;

/** WizardExitHandler under the name the baseline VM launcher uses. */
public class ShutdownHandler extends WizardExitHandler {
	public static void cleanup() {
		// Only calls the inherited handleExit, with nothing before or after it.
		handleExit();
	}
}
