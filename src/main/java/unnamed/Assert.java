package unnamed;

/** Internal consistency checks of the designer; a failed check throws IllegalStateException. */
public class Assert {
	public static void fail(String message) {
		throw new IllegalStateException("Assertion failed: " + message);
	}

	public static void check(String message, boolean condition) {
		if (!condition) {
			fail(message);
		}
	}

	/**
	 * On failure, the message is the bare text "Assertion failed: ".
	 */
	public static void check(boolean condition) {
		check("", condition);
	}

	/**
	 * Same as check.
	 */
	public static void isTrue(String message, boolean condition) {
		check(message, condition);
	}
}
