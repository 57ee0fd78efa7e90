/*
 * Drives VAppWizard on the Swing event thread and checks how its pages write back into the
 * single-VM appliance the wizard edits. It covers hardware sizes, the baseline VM offered per
 * operating system, the page order per hypervisor, and the installer location picked in a file
 * chooser. Every test is skipped without a display, and each disposes its wizard on the event
 * thread.
 */
package com.mirebex.ia.vapp.wizard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualHardwareProfile;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.mirebex.ia.vapp.managers.BaselineVMManager;
import com.mirebex.ia.wizard.framework.Wizard;
import com.zerog.ia.designer.customizers.ProjectScreensTest;
import com.zerog.ia.installer.Installer;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VAppWizardTest {

	@TempDir
	Path home;

	/**
	 * Looks only at the container's direct children, not into nested panels, and returns the first
	 * combo box or null.
	 */
	private static JComboBox findCombo(Container container) {
		for (Component child : container.getComponents()) {
			if (child instanceof JComboBox) {
				return (JComboBox) child;
			}
		}
		return null;
	}

	private static VAppWizard newWizard() throws Exception {
		// A static flag set before each wizard is built; it stays set for the tests that follow.
		Wizard.viaDesigner = true;
		// The one-element array carries the wizard out of the lambda, which cannot assign a local.
		// invokeAndWait returns only after the wizard exists and has had its first refresh.
		VAppWizard[] holder = new VAppWizard[1];
		SwingUtilities.invokeAndWait(() -> {
			holder[0] = new VAppWizard(VirtualAppliance.createBasicSingleVMVirtualApplianceWithDefaults(new Installer(), ""));
			holder[0].refreshFirstTime();
		});
		return holder[0];
	}

	@Test
	void memoryAndDiskKeepTheirSizeWhileTheTextIsNoNumber() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		VAppWizard wizard = newWizard();
		// The profile the pages edit is the first hardware profile of the appliance's only VM.
		VirtualHardwareProfile profile = ((VirtualAppliance) wizard.getDataForWizard()).getChildVirtualMachineOfASingleVMVirtualAppliance()
				.getVirtualHardwareInformation().getVirtualHardwareProfileList().get(0);
		List<JTextField> fields = new ArrayList<JTextField>();
		// Only direct text-field children of the hardware page are taken, in component order; the
		// first is treated as memory and the second as disk size.
		for (Component child : wizard.getHwInfoPage().getComponents()) {
			if (child instanceof JTextField) {
				fields.add((JTextField) child);
			}
		}
		long ram = profile.getRAM().getVirtualQuantity();
		long disk = profile.getFirstHardDisk().getVirtualQuantity();
		// Neither text parses as a number, so both quantities must stay at the values read before.
		SwingUtilities.invokeAndWait(() -> {
			fields.get(0).setText("-");
			fields.get(1).setText("12 GB");
		});
		assertEquals(ram, profile.getRAM().getVirtualQuantity());
		assertEquals(disk, profile.getFirstHardDisk().getVirtualQuantity());
		SwingUtilities.invokeAndWait(wizard::dispose);
	}

	@Test
	void theOsPageOffersTheBaselineVMsOfTheChosenOs() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		// Writes a minimal _bvi.xml for a 64-bit Ubuntu ESXi VM named web under
		// home/resource/baseline_vms, where the rediscovery below finds it once user.dir points at
		// home.
		Files.write(Files.createDirectories(home.resolve("resource/baseline_vms")).resolve("web_bvi.xml"), ("<baseline_vm>"
				+ "<vm_vendor_name>vmware-esxi</vm_vendor_name><vm_display_name>web</vm_display_name><guest_os_name>ubuntu</guest_os_name>"
				+ "<guest_os_type>64</guest_os_type><tools_install_status>true</tools_install_status><hardware><cpu_count>1</cpu_count>"
				+ "<hdd_size_kb>4096</hdd_size_kb><memory_size_mb>512</memory_size_mb><cdrom_count>1</cdrom_count>"
				+ "<net_adapter_count>1</net_adapter_count></hardware><vmdisk><path>web.vmdk</path></vmdisk><packages/><credentials><user>"
				+ "<root_user><name>root</name><password>pw</password></root_user></user></credentials></baseline_vm>").getBytes("UTF-8"));
		VAppWizard wizard = newWizard();
		BaselineVMManager manager = BaselineVMManager.getInstance();
		OperatingSystemAndBaselineVMInfoPage page = wizard.getOsInfoPage();
		JComboBox os = findCombo(page);
		// The baseline combo is found by position as the page's fourth child, so a change to the
		// page's layout breaks this line.
		JComboBox baseline = (JComboBox) page.getComponent(3);
		VirtualMachineEntity vme = ((VirtualAppliance) wizard.getDataForWizard()).getChildVirtualMachineOfASingleVMVirtualAppliance();
		String userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", home.toString());
		try {
			manager.rediscoverBaselineVMs();
			SwingUtilities.invokeAndWait(page::fineTuneUI);
			// Exactly one baseline VM matches the page's current OS.
			assertEquals(1, baseline.getItemCount());
			// Choosing the entry stores its _bvi.xml path on the VM entity.
			SwingUtilities.invokeAndWait(() -> baseline.setSelectedIndex(0));
			assertTrue(vme.getBaselineVMPath().endsWith("web_bvi.xml"));
			// A second fineTuneUI must keep the same entry selected rather than reset the choice.
			SwingUtilities.invokeAndWait(page::fineTuneUI);
			assertSame(baseline.getItemAt(0), baseline.getSelectedItem());

			// The folder holds no CentOS baseline VM, so the list empties.
			SwingUtilities.invokeAndWait(() -> os.setSelectedItem(JeOS.LINUX_CENTOS_JEOS));
			assertEquals(0, baseline.getItemCount());
		} finally {
			// user.dir is restored and the manager rediscovers again, so later tests do not see
			// the web VM.
			System.setProperty("user.dir", userDir);
			manager.rediscoverBaselineVMs();
			SwingUtilities.invokeAndWait(wizard::dispose);
		}
	}

	@Test
	void theChosenHypervisorPicksTheCredentialsPage() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		Wizard.viaDesigner = true;
		VAppWizard[] holder = new VAppWizard[1];
		SwingUtilities.invokeAndWait(() -> {
			holder[0] = new VAppWizard(VirtualAppliance.createBasicSingleVMVirtualApplianceWithDefaults(new Installer(), ""));
			holder[0].refreshFirstTime();
		});
		VAppWizard wizard = holder[0];
		// With the default hypervisor, the page after the installer page is the VMware credentials
		// page.
		assertSame(wizard.getVmWareCredPage(), wizard.getInstallerInfoPage().getNextPanel());

		// Index 1 of the info page's combo selects the hypervisor whose path runs from the
		// installer page through the Amazon credentials page to the script page, in both
		// directions.
		SwingUtilities.invokeAndWait(() -> findCombo(wizard.getInfoPage()).setSelectedIndex(1));
		assertSame(wizard.getAmazonCredPage(), wizard.getInstallerInfoPage().getNextPanel());
		assertSame(wizard.getScriptInfoPage(), wizard.getAmazonCredPage().getNextPanel());
		assertSame(wizard.getAmazonCredPage(), wizard.getScriptInfoPage().getPreviousPanel());
		SwingUtilities.invokeAndWait(wizard::dispose);
	}

	@Test
	void theChosenInstallerFileKeepsItsFolder() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		VAppWizard wizard = newWizard();
		InstallerInfoPage page = wizard.getInstallerInfoPage();
		File setup = Files.createFile(Files.createDirectories(home.resolve("other")).resolve("setup.bin")).toFile();
		JFileChooser chooser = InstallerInfoPage.getFileChooser(page);
		SwingUtilities.invokeAndWait(() -> ProjectScreensTest.find(page, AbstractButton.class, "Add Installer").doClick());
		// invokeLater rather than invokeAndWait, because the click opens a modal chooser and an
		// invokeAndWait would block until the chooser closed.
		SwingUtilities.invokeLater(() -> InstallerInfoPage.getChooseLocationButton(page).doClick());
		// Polls up to 100 times at 50 ms, about five seconds, for the chooser to appear; if it
		// never does, the test carries on and fails later.
		for (int i = 0; i < 100 && !chooser.isShowing(); i++) {
			Thread.sleep(50);
		}
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(setup);
			chooser.approveSelection();
		});
		// An empty task queued behind the approval, so the handlers that the approval triggered
		// have run on the event thread before the field is read.
		SwingUtilities.invokeAndWait(() -> {
		});
		assertEquals(setup.getAbsolutePath(), InstallerInfoPage.getInstallerLocationField(page).getText());
		SwingUtilities.invokeAndWait(() -> {
			// The dialog opened by Add Installer is a separate window, so it is disposed along
			// with the wizard.
			InstallerInfoPage.getAddDialog(page).dispose();
			wizard.dispose();
		});
	}
}
