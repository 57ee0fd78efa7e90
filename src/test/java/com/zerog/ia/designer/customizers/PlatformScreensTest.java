/*
 * Exercises the platforms screens on a new project. A timestamp server and an execution level set
 * through them survive a save and reload, and a Windows install folder loses forbidden characters.
 * The Mac permissions dialog writes its boxes back as three octal digits. Each test builds its
 * project in the temporary folder and shows it in a designer frame before creating the screens,
 * calling createUI before setObject.
 */
package com.zerog.ia.designer.customizers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.DesignerFrame;
import unnamed.ProjectLoader;

class PlatformScreensTest {
	@TempDir
	File dir;

	@Test
	void platformEditsReachTheSavedFile() throws Exception {
		Installer installer = Installer.newInstaller(new File(dir, "demo.iap_xml"), "Demo");
		DesignerFrame frame = new DesignerFrame(false);
		frame.showInstaller(installer);
		// Two screens on the same installer: the property sheet holds the timestamp field, and the
		// platforms task holds the execution-level button.
		TPlatformsPropertySheet sheet = new TPlatformsPropertySheet(new ZGTaskButton("Platforms", null), frame);
		sheet.createUI();
		sheet.setObject(installer);
		TPlatforms platforms = new TPlatforms(new ZGTaskButton("Platforms", null), frame);
		platforms.createUI();
		platforms.setObject(installer);

		ProjectScreensTest.type(TPlatformsPropertySheet.getWinTimestampField(sheet), "http://ts.example.invalid");
		ProjectScreensTest.find(platforms, AbstractButton.class, IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.admExecLevel")).doClick();
		ProjectLoader.saveInstaller(installer, installer.getProjectFile());

		Installer saved = ProjectLoader.loadInstaller(installer.getProjectFile());
		assertEquals("http://ts.example.invalid", saved.getWinCodeSign().getTimestampServer());
		assertEquals(2, ((BuildSettings) saved.getBuildSettings()).getWindowsVistaExecLevel());
	}

	@Test
	void aWindowsInstallFolderRefusesCharactersWindowsForbids() throws Exception {
		Installer installer = Installer.newInstaller(new File(dir, "demo.iap_xml"), "Demo");
		new DesignerFrame(false).showInstaller(installer);
		TPlatformsPropertySheet sheet = new TPlatformsPropertySheet(new ZGTaskButton("Platforms", null), DesignerFrame.getInstance());
		sheet.createUI();
		sheet.setObject(installer);

		ProjectScreensTest.type(TPlatformsPropertySheet.getWinInstallFolderField(sheet), "My:App|Dir");
		// Colon and pipe are dropped, so "My:App|Dir" is stored as "MyAppDir".
		assertEquals("MyAppDir", TPlatformsPropertySheet.getInstallDirFolder().getWin32MagicFolderPath());
	}

	@Test
	void aMacPermissionBoxStoresTheThreeDigits() throws Exception {
		Installer installer = Installer.newInstaller(new File(dir, "demo.iap_xml"), "Demo");
		new DesignerFrame(false).showInstaller(installer);
		TPlatformsPropertySheet sheet = new TPlatformsPropertySheet(new ZGTaskButton("Platforms", null), DesignerFrame.getInstance());
		sheet.createUI();
		sheet.setObject(installer);
		// Seeds 775 and lets macOSXSetup load it; ticking other-write adds 2 to the last digit, so
		// 5 becomes 7 and 775 becomes the expected 777.
		installer.setMacOSXPermissions("775");
		sheet.macOSXSetup();

		// the dialog is modal: tick the other-write box in it, then close it
		Timer clicker = new Timer(100, e -> {
			// Runs on the event thread every 100 ms while the modal dialog blocks the call below;
			// it closes the dialog titled Permissions, then clicks the box reached through the
			// sheet.
			for (Window w : Window.getWindows()) {
				if (w instanceof Dialog && w.isShowing() && "Permissions".equals(((Dialog) w).getTitle())) {
					w.dispose();
					TPlatformsPropertySheet.getMacOtherWriteCheckBox(sheet).doClick();
				}
			}
		});
		clicker.start();
		try {
			TPlatformsPropertySheet.openMacPermissionsDialog(sheet);
		} finally {
			// Stopped in finally so the timer does not keep firing after the dialog returns or the
			// call throws.
			clicker.stop();
		}
		assertEquals("777", installer.getMacOSXPermissions());
	}
}
