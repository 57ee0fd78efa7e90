package unnamed;

/**
 * Whether a registration is under way or done in this run (the designer must then restart).
 */
public class RegistrationStatus {

	/**
	 * Static: one pair of flags for the whole class loader, shared by every caller.
	 */
	private static boolean registering = false;
	private static boolean registered = false;

	public static void setRegistering(boolean value) {
		registering = value;
	}

	public static void setRegistered(boolean value) {
		registered = value;
	}
}
