package unnamed;

/** Ends the process after an appliance build that was started to build and exit. */
public class ApplianceJvm {
	/**
	 * Ends the JVM with status 0 and never returns.
	 */
	public static void exit() {
		System.exit(0);
	}
}
