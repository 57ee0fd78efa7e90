/*
 * Exercises the Build Appliance screen and its tier, VM, configuration and log customizers.
 * applianceScreen creates a project with one appliance configuration, App1, for a hypervisor index
 * and binds a TBuildAppliance to it. Most tests then edit through the Swing controls, save with
 * ProjectLoader.saveInstaller and reload the project file to check that the edit persisted.
 * nameInDialog answers a modal name dialog with a polling Swing Timer while the button click
 * blocks, and field reads private controls by reflection. The log and baseline VM tests change
 * process-wide state, the log location and user.dir, and restore it in finally blocks.
 */
package com.zerog.ia.designer.customizers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mirebex.ia.vapp.build.ApplianceBuildLogHelper;
import com.mirebex.ia.vapp.datastructures.VirtualMachine;
import com.mirebex.ia.vapp.datastructures.VirtualMachineCollection;
import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.mirebex.ia.vapp.managers.BaselineVMManager;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.DesignerFrame;
import unnamed.ProjectLoader;

class ApplianceScreensTest {
	@TempDir
	File dir;

	/** The Build Appliance screen of a new project with one appliance configuration, App1. */
	private TBuildAppliance applianceScreen() throws Exception {
		return applianceScreen(0);
	}

	/** The same for the hypervisor of that type (0 VMware, 1 Amazon). */
	private TBuildAppliance applianceScreen(int hypervisor) throws Exception {
		Installer installer = Installer.newInstaller(new File(dir, "demo.iap_xml"), "Demo");
		// The configuration is added before the screen is bound, so setObject finds it when
		// building the customizers.
		installer.getApplianceBuildConfigurations().add(ApplianceBuildConfiguration.generateNewApplianceConfiguration("App1", hypervisor, installer));
		DesignerFrame frame = new DesignerFrame(false);
		frame.showInstaller(installer);
		TBuildAppliance appliance = new TBuildAppliance(new ZGTaskButton("Build appliance", null), frame);
		appliance.createUI();
		appliance.setObject(installer);
		return appliance;
	}

	@Test
	void aTierStartOrderEditedInTheTierTableIsSaved() throws Exception {
		TBuildAppliance appliance = applianceScreen();
		Installer installer = appliance.getInstaller();

		// The tier table has one row per tier; a new configuration has one. The start order in
		// column 1 is entered as the string "5" and must come back from the reloaded project as
		// the int 5.
		JTable tiers = ProjectScreensTest.find(appliance.getVMTierCustomizer(), JTable.class, null);
		assertEquals(1, tiers.getRowCount());
		tiers.setValueAt("5", 0, 1);
		ProjectLoader.saveInstaller(installer, installer.getProjectFile());

		// Loading the saved file, not reading the live object, proves that the value was written
		// out.
		ApplianceBuildConfiguration saved = (ApplianceBuildConfiguration) ProjectLoader.loadInstaller(installer.getProjectFile()).getApplianceBuildConfigurations().get(0);
		VirtualMachineCollection tier = (VirtualMachineCollection) saved.getApplianceSettings().getChildren().get(0);
		assertEquals(5, tier.getVseStartupInfo().getStartOrder());
	}

	/** Two quick refreshes of the build log show the log once. */
	@Test
	void twoQuickRefreshesShowTheBuildLogOnce() throws Exception {
		StringBuilder text = new StringBuilder();
		// Writes 20000 numbered lines, so a log shown twice or only in part would clearly differ
		// from the file text in the final comparison.
		for (int i = 0; i < 20000; i++) {
			text.append("line ").append(i).append(System.lineSeparator());
		}
		File log = new File(dir, "build_log.xml");
		Files.writeString(log.toPath(), text);
		// The helper is pointed at this file here and reset to null in the finally block, so later
		// tests do not read this log.
		ApplianceBuildLogHelper.getInstance().initLogLocation(log);
		ApplianceLogCustomizer customizer = new ApplianceLogCustomizer(null);
		customizer.createUI();
		JTextArea area = ProjectScreensTest.find(customizer, JTextArea.class, null);
		try {
			customizer.refreshLog();
			customizer.refreshLog();
			// wait until the text stops changing
			String[] shown = {null, ""};
			for (int i = 0; i < 100 && (shown[1].isEmpty() || !shown[1].equals(shown[0])); i++) {
				Thread.sleep(200);
				shown[0] = shown[1];
				// The text area is read on the event dispatch thread, where the refreshes update
				// it.
				SwingUtilities.invokeAndWait(() -> shown[1] = area.getText());
			}
			// The shown text must equal the file exactly, so a log appended by both refreshes
			// fails.
			assertEquals(text.toString(), shown[1]);
		} finally {
			ApplianceBuildLogHelper.getInstance().initLogLocation(null);
		}
	}

	/** A repository file typed into the advanced settings is stored and stays when the tier is shown again. */
	@Test
	void aTypedLocalRepositoryFileIsStored() throws Exception {
		TBuildAppliance appliance = applianceScreen();

		ApplianceAdvancedSettings settings = ProjectScreensTest.find(appliance.getVmConfigCustomizer(), ApplianceAdvancedSettings.class, null);
		// Clicking the local repositories option first is needed to show the field, which is taken
		// as the first text component in the settings panel.
		ProjectScreensTest.find(settings, AbstractButton.class, IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.localRepositories")).doClick();
		JTextComponent field = ProjectScreensTest.find(settings, JTextComponent.class, null);
		// Inserting into the document mimics typing, so the stored value must come from the
		// document listener.
		field.getDocument().insertString(0, "/srv/repo/local.list", null);
		// The typed path is expected on the first VM of the first tier.
		VirtualMachineCollection tier = (VirtualMachineCollection) appliance.getApplianceBuildConfiguration().getApplianceSettings().getChildren().get(0);
		VirtualMachine vm = (VirtualMachine) VirtualMachine.getAllVirtualMachinesForOneVMCollection(tier).get(0);
		assertEquals("/srv/repo/local.list", vm.getOsInformation().getCustomRepositoryForSource());
		// After the panels are refreshed from the model, the field must still show the stored
		// path.
		appliance.getVmConfigCustomizer().refreshPanels();
		assertEquals("/srv/repo/local.list", field.getText());
	}

	/** Clicks the button in that field of the customizer and answers the modal name dialog of that title with the name. */
	private static void nameInDialog(Object customizer, String button, String titleKey, String name) throws Exception {
		String title = IAResourceBundle.getValue(titleKey);
		// the dialog is modal: type the name, press OK and close it if it stays open
		Timer namer = new Timer(100, e -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle())) {
					ProjectScreensTest.find(w, JTextComponent.class, null).setText(name);
					try {
						ProjectScreensTest.find(w, AbstractButton.class, IAResourceBundle.getValue("Designer.Customizer.ok")).doClick();
					} finally {
						w.dispose();
					}
				}
			}
		});
		// Started before the click and stopped in finally, whether the click returns or throws.
		namer.start();
		try {
			((AbstractButton) field(customizer, button)).doClick();
		} finally {
			namer.stop();
		}
	}

	private static Object field(Object customizer, String name) throws Exception {
		// getDeclaredField only searches the customizer's own class, so the control must be
		// declared there; otherwise NoSuchFieldException is thrown.
		Field field = customizer.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(customizer);
	}

	/** A configuration renamed in its dialog takes the new name, also in its output location. */
	@Test
	void aRenamedConfigurationKeepsItsOutputLocation() throws Exception {
		TBuildAppliance appliance = applianceScreen();
		ApplianceBuildConfiguration configuration = appliance.getApplianceBuildConfiguration();
		// With the location "/out/App1", renaming to App2 is expected to give "/out/App2".
		configuration.setBuildOutputLocation("/out/App1");

		nameInDialog(appliance.getApplianceConfigCustomizer(), "renameConfigButton", "Designer.Customizer.ApplianceConfigurations.BuildView.rename.dialogTitle", "App2");
		assertEquals("App2", configuration.getNameOfConfiguration());
		assertEquals("/out/App2", configuration.getBuildOutputLocation());
	}

	/** A copied tier has its own VM and start order: the copy's OS and start order change, the source's stay. */
	@Test
	void aCopiedTierKeepsItsOwnVMAndStartOrder() throws Exception {
		TBuildAppliance appliance = applianceScreen();
		Installer installer = appliance.getInstaller();
		VMConfigurationCustomizer vmScreen = appliance.getVmConfigCustomizer();
		// The OS chosen right after the copy is expected to apply to the copy only, since the
		// source must keep LINUX_UBUNTU_JEOS.
		nameInDialog(vmScreen, "copyTierButton", "Designer.Customizer.TBuildAppliance.copyVMTier.dialogTitle", "Tier2");
		vmScreen.getListOfOperatingSystems().setSelectedItem(JeOS.LINUX_CENTOS_JEOS);
		// setup rebuilds the tier table so that it has row 1 for the copied tier.
		appliance.getVMTierCustomizer().setup(installer, appliance.getApplianceBuildConfiguration());
		ProjectScreensTest.find(appliance.getVMTierCustomizer(), JTable.class, null).setValueAt("5", 1, 1);
		ProjectLoader.saveInstaller(installer, installer.getProjectFile());

		ApplianceBuildConfiguration saved = (ApplianceBuildConfiguration) ProjectLoader.loadInstaller(installer.getProjectFile()).getApplianceBuildConfigurations().get(0);
		VirtualMachineCollection source = (VirtualMachineCollection) saved.getApplianceSettings().getChildren().get(0);
		VirtualMachineCollection copy = (VirtualMachineCollection) saved.getApplianceSettings().getChildren().get(1);
		// After reloading, the source keeps start order 0 and its OS, while the copy has 5 and
		// LINUX_CENTOS_JEOS.
		assertEquals(0, source.getVseStartupInfo().getStartOrder());
		assertEquals(5, copy.getVseStartupInfo().getStartOrder());
		assertEquals(JeOS.LINUX_UBUNTU_JEOS, VirtualMachine.getAllVirtualMachinesForOneVMCollection(source).get(0).getOSInformation().getJeosType());
		assertEquals(JeOS.LINUX_CENTOS_JEOS, VirtualMachine.getAllVirtualMachinesForOneVMCollection(copy).get(0).getOSInformation().getJeosType());
	}

	/** The Amazon baseline VM chosen for the appliance stays chosen, in every tier, when another tier is selected. */
	@Test
	void selectingAnotherTierKeepsTheChosenBaselineVM() throws Exception {
		for (String name : new String[] {"web", "db"}) {
			// Writes two amazon-ec2 baseline VM descriptions, web and db, under
			// resource/baseline_vms in the temporary directory.
			Files.writeString(Files.createDirectories(dir.toPath().resolve("resource/baseline_vms")).resolve(name + "_bvi.xml"), "<baseline_vm>"
					+ "<vm_vendor_name>amazon-ec2</vm_vendor_name><vm_display_name>" + name + "</vm_display_name><guest_os_name>ubuntu</guest_os_name>"
					+ "<guest_os_type>64</guest_os_type><tools_install_status>true</tools_install_status><hardware><cpu_count>1</cpu_count>"
					+ "<hdd_size_kb>4096</hdd_size_kb><memory_size_mb>512</memory_size_mb><cdrom_count>1</cdrom_count>"
					+ "<net_adapter_count>1</net_adapter_count></hardware><vmdisk><path>" + name + ".vmdk</path></vmdisk><packages/><credentials><user>"
					+ "<root_user><name>root</name><password>pw</password></root_user></user></credentials></baseline_vm>");
		}
		String userDir = System.getProperty("user.dir");
		// user.dir is pointed at the temporary directory so that rediscovery finds these files;
		// the finally block restores it and rediscovers again.
		System.setProperty("user.dir", dir.getPath());
		try {
			BaselineVMManager.getInstance().rediscoverBaselineVMs();
			// Hypervisor 1 is the Amazon type.
			TBuildAppliance appliance = applianceScreen(1);
			VMConfigurationCustomizer vmScreen = appliance.getVmConfigCustomizer();
			nameInDialog(vmScreen, "addTierButton", "Designer.Customizer.TBuildAppliance.addVMTier.dialogTitle", "Tier2");
			JComboBox tiers = (JComboBox) field(vmScreen, "vmTierComboBox");
			// Choose baseline index 1 on tier 0, then switch to tier 1. The box must still show
			// db, and the VM of every tier must point at db_bvi.xml.
			tiers.setSelectedIndex(0);
			vmScreen.getListOfBaselineVMs().setSelectedIndex(1);
			tiers.setSelectedIndex(1);

			assertTrue(vmScreen.getListOfBaselineVMs().getSelectedItem().toString().startsWith("db"));
			for (Object tier : appliance.getApplianceBuildConfiguration().getApplianceSettings().getChildren()) {
				String path = VirtualMachine.getAllVirtualMachinesForOneVMCollection((VirtualMachineCollection) tier).get(0).getBaselineVMPath();
				assertTrue(path.endsWith("db_bvi.xml"), path);
			}
		} finally {
			System.setProperty("user.dir", userDir);
			BaselineVMManager.getInstance().rediscoverBaselineVMs();
		}
	}
}
