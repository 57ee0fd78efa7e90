package unnamed;

import java.io.File;

/**
 * Runs a build from the command line: "-b <project file> [-p <properties file>] ...". Without a
 * project file, or with one that does not exist, it prints the build usage. The build engine is not
 * part of this build yet, so a build cannot run; the run is marked failed and ConsoleSession ends the
 * process with a non-zero code.
 */
public class ConsoleRunner {
	static int exitCode = 0;

	public static void runConsole(String[] args) {
		String project = args.length > 1 && !args[1].startsWith("-") ? args[1] : null;
		if (project == null || !new File(project).isFile()) {
			if (project != null) {
				System.err.println("Project file not found: " + project);
			}
			UsageWriter.printUsage(System.err);
			exitCode = -1;
			return;
		}
		System.err.println("Cannot build " + project + ": the build engine is not part of this build.");
		exitCode = -1;
	}
}
