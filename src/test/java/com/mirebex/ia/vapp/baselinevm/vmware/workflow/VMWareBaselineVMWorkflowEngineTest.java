/*
 * Runs the baseline-VM build end to end against two local processes that are started once for the
 * class. The first is a vSphere simulator built from the stubs folder with the packaged Go
 * sources. The second is an SSH host script on a free port, whose port is published under
 * SSHUtils.PORT_PROPERTY. The simulator's printed URL is reduced to the host and port that the
 * properties files and credentials use. One test drives the workflow engine from command-line
 * arguments and checks the written VMX and _bvi.xml, one runs the delete step alone, and two drive
 * the choose-a-VM wizard when a display is present.
 */
package com.mirebex.ia.vapp.baselinevm.vmware.workflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.sshutils.SSHUtilsTest;
import com.mirebex.ia.vapp.datastructures.VMWareCredentialInformationImpl;
import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.mirebex.ia.vapp.baselinevm.vmware.VMWareBaselineVMPropertiesReader;
import com.mirebex.ia.vapp.managers.BaselineVMManager;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.vmware.vim25.mo.ServiceInstance;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTree;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.ChooseAVMWizard;

/**
 * The VM template (baseline VM) build for VMware, from the command line's arguments on: the
 * kickstart and the new ISO are made on the SSH helper host (stubs/guest-host: a private sshd in
 * a throw-away root; the ISO goes to the datastore with the committed stand-in
 * resource/vmware_filetransfer/esxifiletransfer.jar), the VM is created on the vSphere simulator (stubs/vcsim), downloaded, and
 * its _bvi.xml written. The choose-a-VM wizard lists the simulator's VMs, vApps and snapshots and
 * checks SSH to the chosen one. Needs root, Debian's openssh-server, genisoimage, golang-go and
 * golang-github-vmware-govmomi-dev.
 */
class VMWareBaselineVMWorkflowEngineTest {
	/** Root's password in the generated kickstart, so the one of the guest VM (and here of the helper host). */
	private static final String PASSWORD = "ROOT_PASSWORD_PLACEHOLDER";

	@TempDir
	static Path dir;

	/**
	 * Null when the class was skipped before the simulator started; destroyed in stopHosts
	 * otherwise.
	 */
	private static Process vcsim;
	private static Process guest;
	/**
	 * Host and port of the simulator's SDK endpoint, without scheme, user info or the /sdk path;
	 * written into the properties file and every simulator login.
	 */
	private static String sdkHost;
	/**
	 * Resource folder that is removed after all tests, together with everything under it.
	 */
	private static File created = new File(ZGUtil.getResourceDirectory(), "baseline_vms");

	private static boolean has(String path) {
		return new File(path).exists();
	}

	/**
	 * Runs a command in workDir with its output on the test's console, waits however long it
	 * takes, and fails the test unless it exits with 0; the joined command line is the failure
	 * message.
	 */
	private static void run(File workDir, String... command) throws Exception {
		Process p = new ProcessBuilder(command).directory(workDir).inheritIO().start();
		assertEquals(0, p.waitFor(), String.join(" ", command));
	}

	@BeforeAll
	static void startHosts() throws Exception {
		// An assumption failure here skips every test of the class, yet stopHosts still runs,
		// which is why it checks each process for null.
		assumeTrue("root".equals(System.getProperty("user.name")) && has("/usr/sbin/sshd") && has("/usr/bin/go") && has("/usr/bin/genisoimage")
				&& has("/usr/share/gocode/src/github.com/vmware/govmomi/simulator"), "needs root, sshd, genisoimage and the Go simulator");
		File stubs = new File(ZGUtil.getIAHome(), "stubs");
		// Builds the simulator into the temporary folder. The environment below turns Go modules
		// off, resolves imports from the packaged source tree as GOPATH, and keeps the build cache
		// inside the temporary folder.
		ProcessBuilder build = new ProcessBuilder("go", "build", "-o", dir.resolve("vcsim").toString(), ".").directory(new File(stubs, "vcsim")).inheritIO();
		build.environment().put("GO111MODULE", "off");
		build.environment().put("GOPATH", "/usr/share/gocode");
		build.environment().put("GOCACHE", dir.resolve("gocache").toString());
		assertEquals(0, build.start().waitFor());
		// Error output is merged into standard output, so the line read next comes from the one
		// stream the test reads.
		vcsim = new ProcessBuilder(dir.resolve("vcsim").toString(), "-install-time", "2s").redirectErrorStream(true).start();
		// Blocks until the simulator prints its first line, which the test takes to be the SDK
		// URL.
		String url = new BufferedReader(new InputStreamReader(vcsim.getInputStream())).readLine();
		sdkHost = url.replaceFirst("^https://[^@]*@", "").replaceFirst("/sdk$", "");

		// The helper host gets a free port, its own root under the temporary folder and the root
		// password, and it logs to guest.log rather than to the console.
		int port = SSHUtilsTest.freePort();
		guest = new ProcessBuilder(new File(stubs, "guest-host/start.sh").getPath(), dir.resolve("guest").toString(), Integer.toString(port), PASSWORD)
				.redirectErrorStream(true).redirectOutput(dir.resolve("guest.log").toFile()).start();
		// The port is published under SSHUtils.PORT_PROPERTY before awaitPort waits for it to
		// accept connections, so no test starts before the helper host is listening.
		System.setProperty(SSHUtils.PORT_PROPERTY, Integer.toString(port));
		SSHUtilsTest.awaitPort(port);

	}

	@AfterAll
	static void stopHosts() throws Exception {
		if (guest != null) {
			guest.destroy();
		}
		if (vcsim != null) {
			vcsim.destroy();
		}
		if (created.exists()) {
			try (Stream<Path> files = Files.walk(created.toPath())) {
				// Reverse order visits each file before its folder, so every folder is already
				// empty when its delete comes; failed deletes are ignored.
				files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
	}

	@Test
	void buildsTheISOAndTheVMTemplate() throws Exception {
		// The source ISO is packed from a tree holding an isolinux boot file and a kernel, with
		// Rock Ridge and Joliet names.
		File isoSource = dir.resolve("iso").toFile();
		new File(isoSource, "isolinux").mkdirs();
		Files.write(new File(isoSource, "isolinux/isolinux.bin").toPath(), "boot".getBytes("UTF-8"));
		Files.write(new File(isoSource, "vmlinuz").toPath(), "kernel".getBytes("UTF-8"));
		run(dir.toFile(), "genisoimage", "-quiet", "-r", "-J", "-o", "ubuntu.iso", "iso");
		Files.write(dir.resolve("tools.tar.gz"), new byte[] {31, -117});
		File isoProps = Files.write(dir.resolve("createiso.properties"), String.join("\n", "linux.flavor=Ubuntu64", "linux.hostname=127.0.0.1",
				"linux.username=root", "linux.password=" + PASSWORD, "iso.location=" + dir.resolve("ubuntu.iso"), "vmwaretools.location=" + dir.resolve("tools.tar.gz"),
				"").getBytes("UTF-8")).toFile();
		// Properties for -createVM: the ESX and vCenter entries both name the simulator, and the
		// VM is IA_Ubuntu64 in DC0 on LocalDS_0. That name reappears in the template folder and in
		// the .vmx and _bvi.xml names checked below.
		File vmProps = Files.write(dir.resolve("baselinevm.properties"), String.join("\n", "esx.hostname=" + sdkHost, "esx.username=user", "esx.password=pass",
				"vcenter.hostname=" + sdkHost, "vcenter.username=user", "vcenter.password=pass", "protocol=https", "guestosname=Ubuntu64", "vmname=IA_Ubuntu64",
				"datacentername=DC0", "datastorename=LocalDS_0", "").getBytes("UTF-8")).toFile();

		VMWareBaselineVMWorkflowEngine engine = new VMWareBaselineVMWorkflowEngine(true, false, null);
		// Both switches go in one call, each followed by its properties file; the call returns
		// true when it accepts them, and execute then runs the whole build.
		assertTrue(engine.handleCommandLineArguements(new String[] {"-modifyISO", isoProps.getPath(), "-createVM", vmProps.getPath()}));
		engine.execute();

		// The downloaded template lands in a folder named after vmname.
		File template = new File(BaselineVMManager.VMWARE_ESXI_VM_DIR_PATH, "IA_Ubuntu64");
		assertTrue(new File(template, "IA_Ubuntu64.vmx").isFile());
		String bvi = new String(Files.readAllBytes(new File(template, "IA_Ubuntu64_bvi.xml").toPath()), "UTF-8");
		assertTrue(bvi.contains("<vm_display_name>IA_Ubuntu64</vm_display_name>"), bvi);
		// The guest (the sshd stand-in, whose root is this machine's) reports the versions of the kickstart's packages.
		Process dpkg = new ProcessBuilder("dpkg-query", "-W", "-f=${Version}", "wget").start();
		// dpkg-query prints only wget's Version field with no trailing newline, so the whole
		// output is the version string the bvi must carry.
		String wget = new String(dpkg.getInputStream().readAllBytes(), "UTF-8");
		assertEquals(0, dpkg.waitFor());
		// Pattern.quote keeps version characters such as dots and plus signs literal. (?s) lets .*
		// span line breaks, and \\s* allows whitespace between the name, type and version
		// elements.
		assertTrue(bvi.matches("(?s).*<name>wget</name>\\s*<type>deb</type>\\s*<version>" + Pattern.quote(wget) + "</version>.*"), bvi);
		// The details string is the failure message, so a failed run shows what the engine
		// recorded.
		assertTrue(engine.getWorkflowExecutionProblems().isEmpty(), engine.getWorkflowExecutionDetailsStringDisplay());
	}

	@Test
	void theDeleteStepFailsWhenTheHostKeepsRefusingTheVMOrTheISOFolderDelete() throws Exception {
		// One simulator login serves both rounds; each round builds its own properties, workflow
		// data and step.
		ServiceInstance si = VAppUtils.getServiceInstance(sdkHost, "user", "pass", "https");
		// DC0_H0_VM1 stays powered on, so its delete is refused; IA_LSI_VM is off and deleted, but the ISO folder is not there.
		for (String vmName : new String[] {"DC0_H0_VM1", "IA_LSI_VM"}) {
			VMWareBaselineVMPropertiesReader props = new VMWareBaselineVMPropertiesReader();
			props.setVmName(vmName);
			props.setDataCenterName("DC0");
			props.setDataStoreName("LocalDS_0");
			BaselineVMWorkflowData data = new BaselineVMWorkflowData();
			data.setVmProps(props);
			data.setEsxSi(si);
			data.setIsoFlderName("JeOSISO_none");
			BaselineVMWorkflowCommonDataImpl common = new BaselineVMWorkflowCommonDataImpl();
			common.setWorkflowData(data);
			// The step runs alone, and its only input is the common data wrapping the workflow
			// data set above.
			DeleteVMFromESXInventory step = new DeleteVMFromESXInventory();
			step.setWorkflowCommonData(common);
			// Runs the step on another thread and fails after two minutes, so a step that keeps
			// waiting on the host cannot hang the build. Within that time it must throw
			// ExecuteException, and the VM name labels any failure.
			assertTimeoutPreemptively(Duration.ofMinutes(2), () -> assertThrows(ExecuteException.class, step::execute), vmName);
		}
	}

	@Test
	void theChooseAVMWizardListsVMsVAppsAndSnapshotsAndReachesTheChosenOne() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		ServiceInstance si = VAppUtils.getServiceInstance(sdkHost, "user", "pass", "https");
		// Gives DC0_H0_VM0 a snapshot named base for the tree search to find; createVMSnapshot
		// reports success with true.
		assertTrue(VAppUtils.createVMSnapshot(si, VAppUtils.getVirtualMachine(si, "DC0_H0_VM0"), "base", "for the wizard"));
		ChooseAVMWizard wizard = new ChooseAVMWizard(null, JeOS.LINUX_RHEL_JEOS, credentials(), null, null);
		try {
			wizard.getSelectionPanel().getSnapshotRadioButton().doClick();
			JTree tree = find(wizard.getSelectionPanel(), JTree.class, null);
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
			DefaultMutableTreeNode snapshot = null;
			boolean vApp = false;
			// Breadth-first over the whole tree. vApp turns true once any node labelled with
			// DC0_C0_APP0_VM sits under a DC0_C0_APP0 node, and |= keeps it true. snapshot keeps
			// the last child of DC0_H0_VM0 whose label holds _base.
			for (Object o : Collections.list(root.breadthFirstEnumeration())) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) o;
				// The root has no parent, and the empty label keeps it from matching either test.
				String parent = node.getParent() == null ? "" : node.getParent().toString();
				vApp |= parent.contains("DC0_C0_APP0") && node.toString().contains("DC0_C0_APP0_VM");
				if (parent.contains("DC0_H0_VM0") && node.toString().contains("_base")) {
					snapshot = node;
				}
			}
			assertTrue(vApp, "a vApp node with its VM");
			assertNotNull(snapshot, "the snapshot under its VM");
			// Selecting the snapshot's full path and pressing Next leads to the page the searches
			// below run on.
			tree.setSelectionPath(new TreePath(snapshot.getPath()));
			wizard.getNavigationPanel().getNextButton().doClick();

			// registerListeners is called for each search and the container it returns is
			// searched. The password typed is the helper host's root password, so the validation's
			// SSH login can succeed.
			find(wizard.registerListeners(), JPasswordField.class, null).setText(PASSWORD);
			find(wizard.registerListeners(), AbstractButton.class,
					IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.summaryOfVmPage.validateVMBtn")).doClick();
			// Success means a text component whose whole text equals this bundle string, since
			// find compares text exactly.
			String succeeded = IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.summaryOfVmPage.sshTOVMTF.success");
			assertNotNull(find(wizard.registerListeners(), JTextComponent.class, succeeded), "SSH to the chosen VM");
		} finally {
			// Disposed even when an assertion fails, so no wizard window stays open for later
			// tests.
			wizard.dispose();
		}
	}

	/** The simulator's login. */
	private static VMWareCredentialInformationImpl credentials() {
		// Builds a new object on each call, so a test may change its host without touching another
		// test's credentials.
		VMWareCredentialInformationImpl credentials = new VMWareCredentialInformationImpl();
		credentials.setHostName(sdkHost);
		credentials.setUserName("user");
		credentials.setPassword("pass");
		credentials.setProtocol("https");
		return credentials;
	}

	@Test
	void theChooseAVMWizardTellsOfAnUnreachableServerAndListsNoVMs() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		VMWareCredentialInformationImpl credentials = credentials();
		// The wizard is handed this same credentials object, so changing its host below changes
		// where refreshTree connects.
		ChooseAVMWizard wizard = new ChooseAVMWizard(null, JeOS.LINUX_RHEL_JEOS, credentials, null, null);
		List<Object> shown = new ArrayList<Object>();
		// the message is modal: note it and close it
		Timer closer = new Timer(100, e -> {
			// Runs on the event thread every 100 ms. A modal dialog keeps that thread dispatching
			// events, so the timer fires while refreshTree waits on its message.
			for (Window w : Window.getWindows()) {
				JOptionPane pane = w.isShowing() && w instanceof Container ? find((Container) w, JOptionPane.class, null) : null;
				if (pane != null) {
					shown.add(pane.getMessage());
					// Setting a value ends the option pane's modal wait, which lets refreshTree
					// return.
					pane.setValue(JOptionPane.OK_OPTION);
				}
			}
		});
		closer.start();
		try {
			JTree tree = find(wizard.getSelectionPanel(), JTree.class, null);
			// At construction the tree already lists the simulator's inventory.
			assertTrue(tree.getModel().getChildCount(tree.getModel().getRoot()) > 0);
			// nothing listens on port 1
			credentials.setHostName("127.0.0.1:1");
			wizard.getSelectionPanel().refreshTree(false);
			// A failed connection clears the old listing, leaving the root with no children.
			assertEquals(0, tree.getModel().getChildCount(tree.getModel().getRoot()));
			// Exactly one message was shown, and it is the vCenter failure label.
			assertEquals(Arrays.asList(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VCenterInstanceFailedLbl")), shown);
		} finally {
			// Stopped before disposal so the timer does not keep polling windows during later
			// tests.
			closer.stop();
			wizard.dispose();
		}
	}

	/** The first component of the type (with that text, for a button or text field) inside the container. */
	private static <T extends Component> T find(Container c, Class<T> type, String text) {
		// Depth-first in component order: each child is checked before its own children, and the
		// first match wins; null when nothing matches.
		for (Component child : c.getComponents()) {
			// Only buttons and text components have a text to compare, so for any other type a
			// non-null text never matches.
			String childText = child instanceof AbstractButton ? ((AbstractButton) child).getText()
					: child instanceof JTextComponent ? ((JTextComponent) child).getText() : null;
			if (type.isInstance(child) && (text == null || text.equals(childText))) {
				return type.cast(child);
			}
			T found = child instanceof Container ? find((Container) child, type, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
