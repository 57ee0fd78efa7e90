package unnamed;

/** Logs errors to standard error. */
public class ErrorLog {
	public static void log(String message) {
		// The message is passed to LogUtil.error as is, with nothing added.
		LogUtil.error(message);
	}
}
