/*
 * Checks the designer's command-line jobs by running its main class in a fresh child JVM for each
 * call, since main exits the process. run starts the child with the test's java and classpath,
 * with the temporary folder as both user home and working directory, and with optional debug
 * output. It returns the merged output and leaves the exit status in exitCode for the assertions
 * that follow.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The command line jobs of the designer, each run through InstallAnywhere.main in its own JVM (main exits). */
class InstallAnywhereTest {
	@TempDir
	Path dir;

	/**
	 * Exit status of the latest run, set only after the child has ended.
	 */
	private int exitCode;

	private String run(boolean debug, String... args) throws Exception {
		List<String> cmd = new ArrayList<>(Arrays.asList(
			System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
			"-cp", System.getProperty("java.class.path"), "-Djava.awt.headless=true", "-Duser.home=" + dir));
		// Only with debug on does output reach the stream; outputGoesToLogFilesUnlessDebugging
		// shows that otherwise it lands in ia_outlog.txt in the working directory.
		if (debug) {
			cmd.add("-Dlax.debug.all=true");
		}
		cmd.add("unnamed.InstallAnywhere");
		cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		exitCode = p.exitValue();
		return out;
	}

	@Test
	void versionPrintsNameEditionVersionAndBuild() throws Exception {
		// All three spellings of the version option must print the same report and exit 0.
		for (String option : new String[]{"-v", "-version", "/v"}) {
			String out = run(true, "-nupd", option);
			assertEquals(0, exitCode);
			assertTrue(out.startsWith(ProductInfo.getName() + System.lineSeparator()), out);
			assertTrue(out.contains("Edition: Premier with Cloud Pack"), out);
			assertTrue(out.contains("Version: " + ProductInfo.getVersion()), out);
			assertTrue(out.contains("Build: " + DesignerStarter.getBuildNumber(true)), out);
		}
	}

	@Test
	void helpPrintsEveryOption() throws Exception {
		for (String option : new String[]{"-?", "-help"}) {
			String out = run(true, "-nupd", option);
			assertEquals(0, exitCode);
			// The trailing spaces stop a short option from matching inside a longer one, so "-l "
			// is not satisfied by "-ls".
			for (String o : new String[]{"-a ", "-w ", "-b ", "-version", "-nupd", "-unregister", "-generateHostID", "-registerNodeLocked", "-ls ", "-l "}) {
				assertTrue(out.contains(o), o + " missing in " + out);
			}
		}
	}

	@Test
	void buildHelpPrintsBuildUsage() throws Exception {
		String out = run(true, "-nupd", "-b", "-?");
		assertEquals(0, exitCode);
		assertTrue(out.startsWith("Build usage: "), out);
		assertTrue(out.contains("-p <properties file>"), out);
	}

	@Test
	void invalidOptionIsReportedWithHelp() throws Exception {
		String out = run(true, "-nupd", "-x");
		// An unknown option still exits 0: the error line comes first, followed by the full help.
		assertEquals(0, exitCode);
		assertTrue(out.startsWith(ProductInfo.getName() + ": -x is not a valid option or project file."), out);
		assertTrue(out.contains("-registerNodeLocked"), out);
	}

	@Test
	void buildWithoutProjectFileFailsWithUsage() throws Exception {
		String out = run(true, "-nupd", "-b", "missing.iap_xml");
		assertNotEquals(0, exitCode);
		assertTrue(out.contains("Project file not found: missing.iap_xml"), out);
		assertTrue(out.contains("Build usage: "), out);
	}

	@Test
	void outputGoesToLogFilesUnlessDebugging() throws Exception {
		// Without debug nothing is printed; the version text is found in ia_outlog.txt, and
		// ia_errlog.txt is created as well.
		assertEquals("", run(false, "-nupd", "-v"));
		assertTrue(Files.readString(dir.resolve("ia_outlog.txt")).contains("Version: " + ProductInfo.getVersion()));
		assertTrue(Files.exists(dir.resolve("ia_errlog.txt")));
	}
}
