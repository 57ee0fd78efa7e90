package unnamed;

import com.zerog.ia.designer.update.UpdateFacade;

/**
 * Ends a command line build session: a failed build ends the process with its exit code (the
 * caller exits with 0 afterwards only on success).
 */
public class ConsoleSession {
	public static void run() {
		// The update service is stopped first, since System.exit never returns to the caller.
		if (ConsoleRunner.exitCode != 0) {
			UpdateFacade.getInstance().stopAndExitFNCService();
			System.exit(ConsoleRunner.exitCode);
		}
	}
}
