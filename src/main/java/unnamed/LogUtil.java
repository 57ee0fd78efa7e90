package unnamed;

/**
 * The designer's log: messages go to standard output (the ia_outlog.txt log once the designer has
 * redirected it), errors and warnings to standard error; trace lines only with -Dlax.debug.all=true.
 */
public class LogUtil {
	private static final LogUtil instance = new LogUtil();

	public static LogUtil getInstance() {
		return instance;
	}

	public static void log(String message) {
		System.out.println(message);
	}

	public static void info(String message) {
		System.out.println(message);
	}

	public static void warn(String message) {
		// Warnings and errors go to standard error, with a prefix naming their kind.
		System.err.println("Warning: " + message);
	}

	public static void error(String message) {
		System.err.println("Error: " + message);
	}

	public static void trace(String message) {
		// Only the exact string "true" enables tracing; the property is read on every call.
		if ("true".equals(System.getProperty("lax.debug.all"))) {
			System.out.println(message);
		}
	}

	public void logMessage(String message, boolean isError) {
		if (isError) {
			error(message);
		}
		else {
			log(message);
		}
	}
}
