package unnamed;

/**
 * Prints progress messages of the command-line tools to standard output.
 */
public class MessageLogger {

	/**
	 * Prints one line per message; a null message prints as null.
	 */
	public static void logMessage(String message) {
		System.out.println(message);
	}
}
