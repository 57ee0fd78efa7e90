package com.zerog.ia.designer.customizers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mirebex.ia.vapp.datastructures.VirtualMachineCollection;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.Installer;

import java.io.File;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.DesignerFrame;
import unnamed.ProjectLoader;

/**
 * Each test builds a project in a temporary folder, edits it through a screen, saves it, and
 * reloads it to check the edit reached the file.
 */
class ApplianceScreensTest {
	@TempDir
	File dir;

	@Test
	void aTierStartOrderEditedInTheTierTableIsSaved() throws Exception {
		Installer installer = Installer.newInstaller(new File(dir, "demo.iap_xml"), "Demo");
		installer.getApplianceBuildConfigurations().add(ApplianceBuildConfiguration.generateNewApplianceConfiguration("App1", 0, installer));
		DesignerFrame frame = new DesignerFrame(false);
		frame.showInstaller(installer);
		TBuildAppliance appliance = new TBuildAppliance(new ZGTaskButton("Build appliance", null), frame);
		appliance.createUI();
		appliance.setObject(installer);

		// One configuration was added above, so the tier table must hold exactly one row.
		JTable tiers = ProjectScreensTest.find(appliance.getVMTierCustomizer(), JTable.class, null);
		assertEquals(1, tiers.getRowCount());
		// The start order goes in as the text "5", as typed; the reloaded tier must read it as the
		// int 5.
		tiers.setValueAt("5", 0, 1);
		ProjectLoader.saveInstaller(installer, installer.getProjectFile());

		// Reading the reloaded project rather than the live configuration shows the edit was
		// written out.
		ApplianceBuildConfiguration saved = (ApplianceBuildConfiguration) ProjectLoader.loadInstaller(installer.getProjectFile()).getApplianceBuildConfigurations().get(0);
		VirtualMachineCollection tier = (VirtualMachineCollection) saved.getApplianceSettings().getChildren().get(0);
		assertEquals(5, tier.getVseStartupInfo().getStartOrder());
	}
}
