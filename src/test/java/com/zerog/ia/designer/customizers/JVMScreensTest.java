/*
 * Opens the JVM settings screen for a new project in a DesignerFrame and drives its controls,
 * located through the find helpers of ProjectScreensTest. The checks cover the registry search
 * button, which adds one Windows search path and is disabled until that path is removed, and the
 * path surviving a save and reload. They also cover a typed minimum heap size reaching the build
 * settings, and a classpath row removal deleting the matching entry even though the list shows
 * that entry rewritten.
 */
package com.zerog.ia.designer.customizers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.jvm.JVMSearchPath;
import com.zerog.util.IAResourceBundle;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.DesignerFrame;
import unnamed.ListBox;
import unnamed.ProjectLoader;

class JVMScreensTest {
	@TempDir
	File dir;

	/**
	 * Shows the installer in a DesignerFrame, builds the JVM customizer's controls with createUI,
	 * then binds the customizer to the installer with setObject.
	 */
	TJVMSettings open(Installer installer) {
		DesignerFrame frame = new DesignerFrame(false);
		frame.showInstaller(installer);
		TJVMSettings jvm = new TJVMSettings(new ZGTaskButton("JVM", null), frame);
		jvm.createUI();
		jvm.setObject(installer);
		return jvm;
	}

	@Test
	void aRegistrySearchPathIsAddedOnceAndSaved() throws Exception {
		Installer installer = Installer.newInstaller(new File(dir, "demo.iap_xml"), "Demo");
		TJVMSettings jvm = open(installer);
		// The button is found by its localized label, taken from IAResourceBundle.
		AbstractButton registry = ProjectScreensTest.find(jvm, AbstractButton.class, IAResourceBundle.getValue("Designer.Customizer.VMListSearchPathPanel.addRegistrySearch"));

		registry.doClick();
		// After one click the button is disabled, so the registry path cannot be added twice.
		assertFalse(registry.isEnabled());
		ProjectLoader.saveInstaller(installer, installer.getProjectFile());
		Installer saved = ProjectLoader.loadInstaller(installer.getProjectFile());
		// The reloaded project keeps <WINDOWS_REGISTRY> as the location of its first Windows
		// search path.
		assertEquals("<WINDOWS_REGISTRY>", ((JVMSearchPath) saved.getWindowsVmSearchPaths().get(0)).getLocation());
	}

	@Test
	void removingTheRegistryPathOffersItAgain() {
		Installer installer = Installer.newInstaller(new File(dir, "demo.iap_xml"), "Demo");
		TJVMSettings jvm = open(installer);
		VMListSearchPathPanel windows = ProjectScreensTest.find(jvm, VMListSearchPathPanel.class, null);
		AbstractButton registry = ProjectScreensTest.find(windows, AbstractButton.class, IAResourceBundle.getValue("Designer.Customizer.VMListSearchPathPanel.addRegistrySearch"));
		registry.doClick();

		// Selecting the only row and pressing Remove empties the Windows search paths and enables
		// the registry button again.
		ProjectScreensTest.find(windows, JTable.class, null).setRowSelectionInterval(0, 0);
		ProjectScreensTest.find(windows, AbstractButton.class, "Remove").doClick();
		assertTrue(installer.getWindowsVmSearchPaths().isEmpty());
		assertTrue(registry.isEnabled());
	}

	@Test
	void theHeapSizeTypedReachesTheBuildSettings() throws Exception {
		Installer installer = Installer.newInstaller(new File(dir, "demo.iap_xml"), "Demo");
		TJVMSettings jvm = open(installer);
		BuildSettings settings = (BuildSettings) installer.getBuildSettings();

		// The text field is found by the current minimum heap size it displays, and the typed
		// value is stored as the same string.
		ProjectScreensTest.type(ProjectScreensTest.findText(jvm, settings.getMinHeapSize()), "33554432");
		assertEquals("33554432", settings.getMinHeapSize());
	}

	@Test
	void removingAClasspathRowAfterABareEntryRemovesThatRow() {
		Installer installer = Installer.newInstaller(new File(dir, "demo.iap_xml"), "Demo");
		// The list shows LIB/b.jar as <LIB>/b.jar, so the loop selects that row by its displayed
		// text.
		installer.setClasspath(new Vector(Arrays.asList("lib.jar", "LIB/a.jar", "LIB/b.jar")));
		TaskCustomizer general = open(installer).getTaskCustomizerOfType(TJVMGeneralSettings.class);
		ListBox list = ProjectScreensTest.find(general, ListBox.class, null);
		for (int i = 0; i < list.getItemCount(); i++) {
			if ("<LIB>/b.jar".equals(list.getItemAt(i))) {
				list.setSelectedIndex(i);
			}
		}

		ProjectScreensTest.find(general, AbstractButton.class, IAResourceBundle.getValue("Designer.Customizer.remove")).doClick();
		// Only LIB/b.jar is removed, and the bare lib.jar and LIB/a.jar stay in their order, so
		// the entry removed is the one in the selected row.
		assertEquals(Arrays.asList("lib.jar", "LIB/a.jar"), installer.getClasspath());
	}
}
