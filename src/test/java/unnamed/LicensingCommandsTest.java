/*
 * Runs the licence command-line jobs in a child JVM whose user home and working directory are the
 * temporary folder, and checks exit codes and printed messages. Some tests first seed an edition
 * or evaluation record in the hidden IA directory of that home, which hiddenDirectory finds
 * through the library's own lookup, so the child reads the prepared state.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.util.ZGUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The licence command-line jobs, run through main in a child JVM whose user home is a temporary
 * directory.
 */
class LicensingCommandsTest {

	@TempDir
	Path home;

	private int exitCode;
	/**
	 * Merged output of the latest run, also used as each assertion's message.
	 */
	private String output;

	private void run(String... args) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList(
				Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"),
				"-Dlax.debug.all=true", "-Djava.awt.headless=true", "-Duser.home=" + home,
				InstallAnywhere.class.getName()));
		cmd.addAll(Arrays.asList(args));
		Process process = new ProcessBuilder(cmd).directory(home.toFile()).redirectErrorStream(true).start();
		output = new String(process.getInputStream().readAllBytes());
		// The child gets up to 120 seconds; on a timeout the captured output is shown.
		assertTrue(process.waitFor(120, TimeUnit.SECONDS), output);
		exitCode = process.exitValue();
	}

	// The hidden IA directory of the child's user home.
	private File hiddenDirectory() {
		// The lookup runs with user.home set to the child's home so that it yields the folder the
		// child will use; finally restores the real value even if the lookup throws.
		String realHome = System.getProperty("user.home");
		System.setProperty("user.home", home.toString());
		try {
			return ZGUtil.getHiddenIADirectory();
		} finally {
			System.setProperty("user.home", realHome);
		}
	}

	@Test
	void unregisterPrintsItsLine() throws Exception {
		run("-unregister");
		assertEquals(0, exitCode, output);
		assertTrue(output.contains("has been unregistered"), output);
	}

	@Test
	void generateHostIdPrintsTheHostId() throws Exception {
		run("-generateHostID");
		assertEquals(0, exitCode, output);
		assertTrue(output.contains("Host ID for this machine ="), output);
	}

	@Test
	void registerIsDiscontinued() throws Exception {
		run("-register");
		// The old -register option fails with 255 and points the user to -registerNodeLocked.
		assertEquals(255, exitCode, output);
		assertTrue(output.contains("discontinued") && output.contains("-registerNodeLocked"), output);
	}

	@Test
	void registerNodeLockedIsRefusedByTheLicenceServerStandIn() throws Exception {
		File license = home.resolve("license.lic").toFile();
		Files.writeString(license.toPath(), "SERVER this_host ANY\nVENDOR vendor\n");
		// The licence file holds only a SERVER and a VENDOR line; the job still exits 0 and just
		// reports the failed checkout.
		run("-b", "-registerNodeLocked", license.getPath());
		assertEquals(0, exitCode, output);
		assertTrue(output.contains("Cannot check out feature"), output);
	}

	@Test
	void registerNodeLockedNeedsAnExistingFile() throws Exception {
		// A path to a nonexistent file exits 0 with a message, while leaving the path out entirely
		// exits 255.
		run("-b", "-registerNodeLocked", home.resolve("missing.lic").toString());
		assertEquals(0, exitCode, output);
		assertTrue(output.contains("Must specify a valid license file"), output);
		run("-b", "-registerNodeLocked");
		assertEquals(255, exitCode, output);
		assertTrue(output.contains("Must specify license file path"), output);
	}

	@Test
	void licenseServerRegistrationIsRefused() throws Exception {
		// An edition record is seeded before -ls runs; this test and the triad test seed different
		// edition values.
		Files.writeString(new File(hiddenDirectory(), "edition.properties").toPath(), "edition=20\n");
		run("-b", "-ls", "27000@localhost");
		assertEquals(255, exitCode, output);
		assertTrue(output.contains("Licensing Failed") && output.contains("Failed reason="), output);
	}

	@Test
	void malformedTriadIsRejected() throws Exception {
		Files.writeString(new File(hiddenDirectory(), "edition.properties").toPath(), "edition=25\n");
		// Two servers do not form a triad, which LicensingRulesTest shows must be exactly three
		// port@host entries.
		run("-b", "-ls", "27000@alpha,27000@beta");
		assertEquals(255, exitCode, output);
		assertTrue(output.contains("Incorrect syntax for specifying triad servers"), output);
	}

	@Test
	void expiredEvaluationStopsABuild() throws Exception {
		// A first run 31 days ago in milliseconds (31 × 86,400,000), which this test expects to
		// lie past the evaluation period.
		long firstRun = System.currentTimeMillis() - 31L * 24 * 60 * 60 * 1000;
		Files.writeString(new File(hiddenDirectory(), "evaluation.properties").toPath(), "first.run=" + firstRun + "\n");
		// project.iap_xml is never created; the test only requires the expiry notice and exit code
		// 255.
		run("-b", home.resolve("project.iap_xml").toString());
		assertEquals(255, exitCode, output);
		// The expected text is read from the same resource bundle the child uses, so the test
		// follows that bundle's wording.
		assertTrue(output.contains(com.zerog.util.IAResourceBundle.getValue("Designer.EvaluationNotice.Expired")), output);
	}
}
