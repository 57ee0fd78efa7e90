package com.mirebex.ia.vapp.amazon.workflow;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.baselinevm.BaselineVM;
import com.mirebex.ia.vapp.build.ApplianceBuildException;
import com.mirebex.ia.vapp.build.ApplianceBuildListener;
import com.mirebex.ia.vapp.baselinevm.BaselineVMInfoReaderWriter;
import com.mirebex.ia.vapp.datastructures.AmazonCredentialInformationImpl;
import com.mirebex.ia.vapp.datastructures.AmazonVAppCreationHelperHost;
import com.mirebex.ia.vapp.datastructures.ApplicationInstaller;
import com.mirebex.ia.vapp.datastructures.TargetHypervisorType;
import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.vapp.datastructures.enums.AWSEndPoint;
import com.mirebex.ia.vapp.datastructures.enums.CredentialType;
import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.ia.installer.Installer;
import com.zerog.util.ZGUtil;

import unnamed.ProjectLoader;

/**
 * One Amazon appliance configuration built by AmazonVirtualApplianceBuilder against the EC2/S3 and
 * helper-host stand-ins.
 */
class AmazonVirtualApplianceBuilderTest {
	/**
	 * Each test gets a fresh folder, and prepareFirstBoot reuses the folder's file name in the
	 * /tmp paths it gives the helper host.
	 */
	@TempDir
	Path dir;

	/**
	 * The hosts start once before any test, so every test relies on them being up; commands()
	 * later reads back what a user ran on them.
	 */
	@BeforeAll
	static void hosts() throws Exception {
		AmazonTestHosts.start();
	}

	/**
	 * Builds Amazon credentials whose key and certificate are small files written into the test
	 * folder, and whose helper host is this machine, reached with the helper account of the test
	 * hosts; each call writes both files afresh.
	 */
	private AmazonCredentialInformationImpl credentials() throws Exception {
		AmazonCredentialInformationImpl credentials = new AmazonCredentialInformationImpl();
		credentials.setCredentialType(CredentialType.Amazon);
		credentials.setAccessKey("AKIDTEST");
		credentials.setSecretKey("secret");
		credentials.setAccountNumber("123456789012");
		// Files.write returns the path it wrote, so the file is created and its path stored in one
		// expression.
		credentials.setPathToAmazonIssuedPrivateKey(Files.write(dir.resolve("pk.pem"), "key\n".getBytes("UTF-8")).toString());
		credentials.setPathToAmazonIssuedX509Certificate(Files.write(dir.resolve("cert.pem"), "cert\n".getBytes("UTF-8")).toString());
		AmazonVAppCreationHelperHost helper = new AmazonVAppCreationHelperHost();
		helper.setHostname("127.0.0.1");
		helper.setUsername(AmazonTestHosts.HELPER_USER);
		helper.setPassword(AmazonTestHosts.HELPER_PASSWORD);
		credentials.setVAppCreationHelperHostMachine(helper);
		return credentials;
	}

	/**
	 * Returns an Amazon configuration for a freshly saved project; its single VM uses the baseline
	 * template written here and has no build-time or first-boot installers.
	 */
	private ApplianceBuildConfiguration project() throws Exception {
		BaselineVM template = new BaselineVM();
		// Type 1 is also what BaselineVMInfoReaderWriterTest reads back from a description whose
		// vendor is amazon-ec2.
		template.setTargetHypervisorType(new TargetHypervisorType(1));
		template.setDisplayName("UbuntuBase");
		template.setGuestJeOS(JeOS.LINUX_UBUNTU_JEOS);
		template.setGuestOSBits(32);
		template.setRootPassword("");
		template.getDiskFiles().add("UbuntuBase.ami");
		File templateDir = Files.createDirectories(dir.resolve("UbuntuBase")).toFile();
		// The description is written into templateDir, and the VM is later pointed at
		// UbuntuBase_bvi.xml there, which is the name writeBaselineVMXml derives from the display
		// name UbuntuBase.
		BaselineVMInfoReaderWriter.writeBaselineVMXml(templateDir, template);
		// The image is 65536 zero bytes, written at the path named by the template's only disk
		// file entry.
		Files.write(dir.resolve("UbuntuBase/UbuntuBase.ami"), new byte[65536]);

		Installer installer = Installer.newInstaller(null, "Demo");
		File projectFile = dir.resolve("Demo.iap_xml").toFile();
		// The project is saved and reloaded so that build() can load the same file again for the
		// builder.
		ProjectLoader.saveInstaller(installer, projectFile);
		installer = ProjectLoader.loadInstaller(projectFile);
		ApplianceBuildConfiguration config = ApplianceBuildConfiguration.generateNewApplianceConfiguration("Amazon", 1, installer);
		config.setBuildOutputLocation(Files.createDirectories(dir.resolve("out")).toString());
		config.setCredentialInformation(credentials());
		VirtualAppliance appliance = config.getApplianceSettings();
		appliance.setDeployAppliance(true);
		appliance.setApplianceUrl("http://#hostname#:8080/demo");
		appliance.setAmazonInstanceLaunchRegion(AWSEndPoint.US_EAST_1);
		// get(0) needs the new configuration to hold at least one VM; the installer lists of that
		// VM are emptied, so the build has no installers to copy.
		VirtualMachineEntity vm = appliance.getAllChildVirtualMachinesInAppliance().get(0);
		vm.setBaselineVMPath(new File(templateDir, "UbuntuBase_bvi.xml").getPath());
		vm.getBuildTimeApplicationInstallationInformation().getInstallers().clear();
		vm.getFirstBootTimeApplicationInstallationInformation().getInstallers().clear();
		return config;
	}

	/** The appliance's encrypted boot and licence-check scripts, which the repository does not ship. */
	private static boolean encryptedScriptsShipped() {
		// Returns false as soon as one of the six scripts is missing from va_scripts under the
		// resource directory, so true means all six are present.
		for (String script : new String[] { "lic_daemon/licenseCheck.sh", "lic_daemon/licenseChkDaemon.sh", "reserved/ubuntu/firstboot.sh",
				"reserved/ubuntu/firstLogin.sh", "reserved/ubuntu/subsequentBoot.sh", "reserved/ubuntu/subsequentLogin.sh" }) {
			if (!new File(ZGUtil.getResourceDirectory(), "va_scripts/" + script).isFile()) {
				return false;
			}
		}
		return true;
	}

	/** Builds the configuration; returns the build messages, then the results file. */
	private String build(ApplianceBuildConfiguration config) throws Exception {
		// The builder gets the project file saved by project(), a fresh load of it and the test
		// folder, so project() must have run first in the same test.
		File projectFile = dir.resolve("Demo.iap_xml").toFile();
		AmazonVirtualApplianceBuilder builder = new AmazonVirtualApplianceBuilder(config, projectFile, ProjectLoader.loadInstaller(projectFile), dir.toString(), true);
		StringBuilder log = new StringBuilder();
		// Only message notifications are kept, one per line; every other callback is ignored.
		builder.addListeners(new ApplianceBuildListener() {
			public void applianceBuildConfigurationStartedBuilding() {
			}

			public void applianceBuildMessageNotification(String message) {
				log.append(message).append('\n');
			}

			public void applianceBuildProgressNotification(double percentage) {
			}

			public void applianceConfigurationBuildEndedSuccessfully(long endTime) {
			}

			public void applianceConfigurationBuildEndedWithErrors(long startTime) {
			}

			public void applianceBuildMajorStatusNotification(String message) {
			}

			public void applianceBuildMajorProgressBarUpdate() {
			}
		});
		// A failed build returns only the collected messages; a finished one also appends the
		// results file, which the builder names in resultsFileName inside the output folder.
		try {
			builder.buildAppliance();
		} catch (ApplianceBuildException e) {
			return log.toString();
		}
		return log + new String(Files.readAllBytes(new File(config.getBuildOutputLocation(), builder.resultsFileName).toPath()), "UTF-8");
	}

	@Test
	void stopsWithTheMissingScriptNamed() throws Exception {
		// The test is skipped when all the scripts exist, because the build would then not stop at
		// the missing licence script.
		assumeFalse(encryptedScriptsShipped());
		String log = build(project());
		// The template copy must report success before the build fails on the first missing
		// script, licenseCheck.sh.
		assertTrue(log.contains("Copy VM Template to Helper Host Machine - Success"), log);
		assertTrue(log.contains("licenseCheck.sh (No such file or directory)"), log);
	}

	@Test
	void eachVirtualMachineWorksInItsOwnFolder() throws Exception {
		assumeFalse(encryptedScriptsShipped());
		ApplianceBuildConfiguration config = project();
		// The first VM is renamed and then cloned, so the appliance holds two VMs with distinct
		// names, FirstVM and SecondVM.
		VirtualMachineEntity first = config.getApplianceSettings().getAllChildVirtualMachinesInAppliance().get(0);
		first.setName("FirstVM");
		VirtualMachineEntity second = (VirtualMachineEntity) first.generateMyClone();
		second.setName("SecondVM");
		config.getApplianceSettings().addChild(second);
		String log = build(config);
		// the build stops within the first machine's steps, which must use its own folder
		assertTrue(log.contains("Copy VM Template to Helper Host Machine - Success"), log);
		// commands() returns what the helper account ran; the pattern needs a mkdir of a mnt
		// folder under a /tmp subfolder named FirstVM plus digits, so the first machine's work
		// folder carries its own name.
		String commands = AmazonTestHosts.commands(AmazonTestHosts.HELPER_USER);
		assertTrue(commands.matches("(?s).*mkdir -p \"/tmp/\\S+/FirstVM\\d+/mnt\".*"), commands);
	}

	/** Runs the first-boot installer step with its image mounted at /tmp/<this test's folder>/<mount> of the helper host. */
	private String prepareFirstBoot(ApplicationInstaller installer, String mount) throws Exception {
		// For a test folder named X and mount other, the mount folder is /tmp/X/other.
		String mountDir = "/tmp/" + dir.getFileName() + "/" + mount;
		// The wrapper is filled with the credentials, a raw image path under the same /tmp folder
		// and the mount folder before the step runs.
		AmazonVirtualAppWorkflowDataWrapper data = new AmazonVirtualAppWorkflowDataWrapper();
		data.getCommonData().setCredentialInformation(credentials());
		data.getCommonData().setBaselineVMRawImagePath("/tmp/" + dir.getFileName() + "/UbuntuBase.ami");
		data.getCommonData().setApplianceDataFileMountDir(mountDir);
		// The installers folder under etc/ia of the mount is created over SSH, because the step's
		// entry refers to a script in /etc/ia/installers.
		SSHUtils.createNewFile(new SSHConfigSpec("127.0.0.1", AmazonTestHosts.HELPER_USER, AmazonTestHosts.HELPER_PASSWORD), mountDir + "/etc/ia", "installers", true);
		// The step runs directly with an empty list and no builder around it.
		new AmazonPrepareFirstBootTimeApplicationInstaller(data, installer, new ArrayList<>()).execute();
		return mountDir;
	}

	@Test
	void firstBootInstallerStep() throws Exception {
		// The installer is a one-line shell script; its command line holds @@executable@@, a
		// quoted value with $HOME and a backquoted command, to check that these are kept as
		// written.
		String setup = Files.write(dir.resolve("setup.sh"), "exit 0\n".getBytes("UTF-8")).toString();
		String mountDir = prepareFirstBoot(ApplicationInstaller.newNonIABasedInstaller(setup, "sh @@executable@@ -DUSER_INSTALL_DIR=\"$HOME/my app\" `date`", null), "other");
		// The entries file is read from the local disk, at /home/ plus the helper user followed by
		// the mount folder.
		String entries = new String(Files.readAllBytes(Paths.get("/home/" + AmazonTestHosts.HELPER_USER + mountDir + "/etc/ia/firstbootInstaller.fbai")), "UTF-8");
		// Exactly one line is expected: cmd#, then the command with @@executable@@ replaced by the
		// copied script path /etc/ia/installers/tpi plus digits plus .sh, and the rest unchanged.
		assertTrue(entries.matches("cmd#sh /etc/ia/installers/tpi\\d+\\.sh -DUSER_INSTALL_DIR=\"\\$HOME/my app\" `date`\n"), entries);

		// an InstallAnywhere installer that cannot be copied still leaves the image unmounted
		ApplicationInstaller ia = ApplicationInstaller.newIABasedApplicationInstaller(dir.resolve("missing.bin").toString(), setup);
		// The missing .bin makes the step throw ExecuteException, and the helper's command log
		// must still show a lazy umount of the ia mount folder.
		assertThrows(ExecuteException.class, () -> prepareFirstBoot(ia, "ia"));
		String commands = AmazonTestHosts.commands(AmazonTestHosts.HELPER_USER);
		assertTrue(commands.contains("umount -l /tmp/" + dir.getFileName() + "/ia"), commands);
	}
}
