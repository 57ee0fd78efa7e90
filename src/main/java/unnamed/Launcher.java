package unnamed;

/**
 * Starts the designer wizard (unnamed.IAWizard), empty or with a project. IAWizard is looked up at
 * run time, so the command line jobs do not load the wizard's windows.
 */
public class Launcher {
	/**
	 * Each name must match a public static method of IAWizard with exactly these parameter types.
	 */
	public static void startDefault() {
		start("startDefault", new Class[0], new Object[0]);
	}

	public static void startWithFile(String path) {
		start("startWithFile", new Class[]{String.class}, new Object[]{path});
	}

	/**
	 * invoke(null, ...) works only on static methods. An exception thrown by the wizard arrives
	 * wrapped and ends in the general catch. An exit status of -1 is seen as 255 on Unix shells.
	 */
	private static void start(String method, Class[] types, Object[] args) {
		try {
			Class.forName("unnamed.IAWizard").getMethod(method, types).invoke(null, args);
		}
		catch (ClassNotFoundException e) {
			System.err.println("The designer wizard is not part of this build (" + e.getMessage() + " is missing).");
			System.exit(-1);
		}
		catch (Exception e) {
			System.err.println("The designer wizard could not be started: " + e);
			e.printStackTrace();
			System.exit(-1);
		}
	}
}
