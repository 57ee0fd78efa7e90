package unnamed;

import com.zerog.common.java.util.PropertiesUtil;
import com.zerog.ia.installer.Installer;
import com.zerog.util.ZGSys;

import java.io.File;
import java.util.Properties;

/**
 * Runs a build from the command line: "-b <project file> [-p <properties file>]". It builds the
 * configurations added to the project build, printing the progress; the properties of a -p file
 * are the build properties (com.zerog.ia.build.options.output.location: the output folder of a
 * configuration that names none). Without a project file, or with one that does not exist, it
 * prints the build usage. A failed build leaves a non-zero exitCode, which ConsoleSession ends
 * the process with.
 */
public class ConsoleRunner {
	static int exitCode = 0;

	public static void runConsole(String[] args) {
		// args[0] is not read. The project must be args[1] and must not start with a hyphen. For
		// example, "-b my.iap -p build.properties".
		String project = args.length > 1 && !args[1].startsWith("-") ? args[1] : null;
		if (project == null || !new File(project).isFile()) {
			if (project != null) {
				System.err.println("Project file not found: " + project);
			}
			UsageWriter.printUsage(System.err);
			exitCode = -1;
			return;
		}
		Installer installer;
		try {
			installer = ProjectLoader.loadInstaller(new File(project));
		} catch (RuntimeException e) {
			System.err.println("Cannot read the project " + project + ": " + e.getMessage());
			exitCode = -1;
			return;
		}
		InstallerPostProcessor.applyDefaults(installer);
		// The loop stops one short of the end so that args[i + 1] exists. A trailing -p with no
		// file is ignored. Both -p and /p are accepted, and each pair is applied in order.
		for (int i = 2; i < args.length - 1; i++) {
			if (args[i].equals("-p") || args[i].equals("/p")) {
				Properties properties = PropertiesUtil.loadProperties(new File(args[i + 1]));
				((BuildSettings) installer.getBuildSettings()).putAll(properties);
			}
		}
		BuildStatus status = new BuildStatus();
		BuildManager.forInstaller(installer).build(status, installer.getConfigurationsEnabledForProjectBuild(), ZGSys.consoleOut);
		// Any result other than SUCCEEDED counts as a failure and gives -1.
		exitCode = status.getResultCode() == BuildStatus.SUCCEEDED ? 0 : -1;
	}
}
