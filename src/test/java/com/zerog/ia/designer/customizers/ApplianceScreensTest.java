package com.zerog.ia.designer.customizers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mirebex.ia.vapp.build.ApplianceBuildLogHelper;
import com.mirebex.ia.vapp.datastructures.VirtualMachine;
import com.mirebex.ia.vapp.datastructures.VirtualMachineCollection;
import com.mirebex.ia.vapp.datastructures.enums.JeOS;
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
		Installer installer = Installer.newInstaller(new File(dir, "demo.iap_xml"), "Demo");
		installer.getApplianceBuildConfigurations().add(ApplianceBuildConfiguration.generateNewApplianceConfiguration("App1", 0, installer));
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

		JTable tiers = ProjectScreensTest.find(appliance.getVMTierCustomizer(), JTable.class, null);
		assertEquals(1, tiers.getRowCount());
		tiers.setValueAt("5", 0, 1);
		ProjectLoader.saveInstaller(installer, installer.getProjectFile());

		ApplianceBuildConfiguration saved = (ApplianceBuildConfiguration) ProjectLoader.loadInstaller(installer.getProjectFile()).getApplianceBuildConfigurations().get(0);
		VirtualMachineCollection tier = (VirtualMachineCollection) saved.getApplianceSettings().getChildren().get(0);
		assertEquals(5, tier.getVseStartupInfo().getStartOrder());
	}

	/** Two quick refreshes of the build log show the log once. */
	@Test
	void twoQuickRefreshesShowTheBuildLogOnce() throws Exception {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 20000; i++) {
			text.append("line ").append(i).append(System.lineSeparator());
		}
		File log = new File(dir, "build_log.xml");
		Files.writeString(log.toPath(), text);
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
				SwingUtilities.invokeAndWait(() -> shown[1] = area.getText());
			}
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
		ProjectScreensTest.find(settings, AbstractButton.class, IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.localRepositories")).doClick();
		JTextComponent field = ProjectScreensTest.find(settings, JTextComponent.class, null);
		field.getDocument().insertString(0, "/srv/repo/local.list", null);
		VirtualMachineCollection tier = (VirtualMachineCollection) appliance.getApplianceBuildConfiguration().getApplianceSettings().getChildren().get(0);
		VirtualMachine vm = (VirtualMachine) VirtualMachine.getAllVirtualMachinesForOneVMCollection(tier).get(0);
		assertEquals("/srv/repo/local.list", vm.getOsInformation().getCustomRepositoryForSource());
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
		namer.start();
		try {
			((AbstractButton) field(customizer, button)).doClick();
		} finally {
			namer.stop();
		}
	}

	private static Object field(Object customizer, String name) throws Exception {
		Field field = customizer.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(customizer);
	}

	/** A configuration renamed in its dialog takes the new name, also in its output location. */
	@Test
	void aRenamedConfigurationKeepsItsOutputLocation() throws Exception {
		TBuildAppliance appliance = applianceScreen();
		ApplianceBuildConfiguration configuration = appliance.getApplianceBuildConfiguration();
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
		nameInDialog(vmScreen, "copyTierButton", "Designer.Customizer.TBuildAppliance.copyVMTier.dialogTitle", "Tier2");
		vmScreen.getListOfOperatingSystems().setSelectedItem(JeOS.LINUX_CENTOS_JEOS);
		appliance.getVMTierCustomizer().setup(installer, appliance.getApplianceBuildConfiguration());
		ProjectScreensTest.find(appliance.getVMTierCustomizer(), JTable.class, null).setValueAt("5", 1, 1);
		ProjectLoader.saveInstaller(installer, installer.getProjectFile());

		ApplianceBuildConfiguration saved = (ApplianceBuildConfiguration) ProjectLoader.loadInstaller(installer.getProjectFile()).getApplianceBuildConfigurations().get(0);
		VirtualMachineCollection source = (VirtualMachineCollection) saved.getApplianceSettings().getChildren().get(0);
		VirtualMachineCollection copy = (VirtualMachineCollection) saved.getApplianceSettings().getChildren().get(1);
		assertEquals(0, source.getVseStartupInfo().getStartOrder());
		assertEquals(5, copy.getVseStartupInfo().getStartOrder());
		assertEquals(JeOS.LINUX_UBUNTU_JEOS, VirtualMachine.getAllVirtualMachinesForOneVMCollection(source).get(0).getOSInformation().getJeosType());
		assertEquals(JeOS.LINUX_CENTOS_JEOS, VirtualMachine.getAllVirtualMachinesForOneVMCollection(copy).get(0).getOSInformation().getJeosType());
	}
}
