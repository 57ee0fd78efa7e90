package com.mirebex.ia.vapp.baselinevm.amazon.workflow;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.vapp.amazon.workflow.AmazonTestHosts;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.zerog.util.ZGUtil;

/**
 * The Amazon VM template creator as BaselineVMLauncher -console -amazon runs it (after the launcher's
 * licence check), on the helper-host stand-in.
 */
class AmazonBaselineVMTest {
	@TempDir
	Path dir;

	@BeforeAll
	static void hosts() throws Exception {
		AmazonTestHosts.start();
	}

	/**
	 * Writes the properties, runs the engine as the command line would, and returns the directory
	 * the template would go to.
	 */
	private File run(String option, String name) throws Exception {
		// The empty last element makes the file end with a newline.
		File props = Files.write(dir.resolve(name + ".properties"), String.join("\n", "hostname=127.0.0.1", "username=" + AmazonTestHosts.HELPER_USER,
				"password=" + AmazonTestHosts.HELPER_PASSWORD, "baselinevm.name=" + name, "ubuntu.distribution=precise", "guestosname=Ubuntu32", "")
				.getBytes("UTF-8")).toFile();
		AmazonBaslineVMWorkflowEngine engine = new AmazonBaslineVMWorkflowEngine(true, false, null);
		// The engine must accept the option and the file. The property reader is still loaded
		// separately and handed to the engine.
		assertTrue(engine.handleCommandLineArguements(new String[] { option, props.getPath() }));
		AmazonBaselineVMPropertyReader reader = new AmazonBaselineVMPropertyReader();
		reader.loadPropertiesFile(props);
		// The download goes under the test directory, so the template would land in dir/name.
		reader.setVmDownloadLocation(dir.toString());
		engine.setWorkflowCommonData(reader);
		engine.execute();
		return dir.resolve(name).toFile();
	}

	/** The encrypted licence-check scripts that the template gets, which the repository does not ship. */
	private static boolean licenceScriptsShipped() {
		return new File(ZGUtil.getResourceDirectory(), "va_scripts/lic_daemon/licenseCheck.sh").isFile()
				&& new File(ZGUtil.getResourceDirectory(), "va_scripts/lic_daemon/licenseChkDaemon.sh").isFile();
	}

	@Test
	void stopsBeforeTheTemplateWithoutTheLicenceScripts() throws Exception {
		// If both scripts are present, the run would not stop here, so the test is skipped.
		assumeFalse(licenceScriptsShipped());
		assertThrows(ExecuteException.class, () -> run("-useCloudImage", "CloudBase"));
		// The helper host had already loop-mounted the image before the run failed.
		assertTrue(AmazonTestHosts.commands(AmazonTestHosts.HELPER_USER).contains("[mount] -o loop"));
		// No _bvi.xml is written when the run fails.
		assertFalse(dir.resolve("CloudBase/CloudBase_bvi.xml").toFile().exists());
	}

	@Test
	void theCloudImageDownloadFailsWhenTheHelperHostRefusesTheLogin() {
		AmazonWorkflowData data = new AmazonWorkflowData();
		// The "not-" prefix makes the password differ from the helper's, so the login is refused.
		data.setSpec(new SSHConfigSpec("127.0.0.1", AmazonTestHosts.HELPER_USER, "not-" + AmazonTestHosts.HELPER_PASSWORD));
		data.setUbuntuDistribution("precise");
		data.setTemporaryDir("baselineVM0001");
		AmazonBaselineVMWorkflowCommonData common = new AmazonBaselineVMWorkflowCommonData();
		common.setData(data);
		DownloadCloudImageExecuteStep step = new DownloadCloudImageExecuteStep();
		step.setWorkflowCommonData(common);
		assertThrows(ExecuteException.class, step::execute);
	}
}
