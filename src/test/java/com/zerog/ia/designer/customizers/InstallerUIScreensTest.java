/*
 * Tests the Look and Feel property sheet for the installer UI and the button column of the
 * Installer UI task. open binds a TLookAndFeelPropertySheet to a project in its own DesignerFrame.
 * The tests reach its private controls through the sheet's static accessors, drive them, and check
 * either the project model or a saved and reloaded project. Modal dialogs are handled by posting
 * the event with invokeLater and polling the open windows from the test thread.
 */
package com.zerog.ia.designer.customizers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.RuntimeUIMode;
import com.zerog.ia.installer.util.Preferences;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;

import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.DesignerFrame;
import unnamed.InputDialog;
import unnamed.ProjectLoader;

class InstallerUIScreensTest {
	@TempDir
	File dir;

	TLookAndFeelPropertySheet open(Installer installer) {
		DesignerFrame frame = new DesignerFrame(false);
		frame.showInstaller(installer);
		TLookAndFeelPropertySheet sheet = new TLookAndFeelPropertySheet(new ZGTaskButton("Look and feel", null), frame);
		sheet.createUI();
		sheet.setObject(installer);
		return sheet;
	}

	@Test
	void turningOffAModeMovesTheDefaultsToTheNextAllowedMode() {
		for (String platform : new String[] {"windows", "unix", "purejava"}) {
			// The three onswitch.ask preferences are set to false before the sheet opens, so the
			// mode clicks below run with that option off.
			Preferences.getPreferences().setBooleanProperty("designer." + platform + "-ui-mode.onswitch.ask", false);
		}
		Installer installer = Installer.newInstaller(new File(dir, "demo.iap_xml"), "Demo");
		TLookAndFeelPropertySheet sheet = open(installer);
		RuntimeUIMode modes = installer.getRuntimeUIMode();

		// With GUI mode off, the installer defaults fall to Console, and the pure Java uninstaller
		// default stays SAME_AS_INSTALLER.
		TLookAndFeelPropertySheet.getGuiModeCheckBox(sheet).doClick();
		assertFalse(installer.getSupportsSwingUI());
		assertEquals("Console", modes.getDefaultWinInstallerUIMode());
		assertEquals("Console", modes.getDefaultUnixInstallerUIMode());
		assertEquals("SAME_AS_INSTALLER", modes.getDefaultPureJavaUninstallerUIMode());

		// With console mode also off, the next mode left is Silent.
		TLookAndFeelPropertySheet.getConsoleModeCheckBox(sheet).doClick();
		assertEquals("Silent", modes.getDefaultWinInstallerUIMode());
		assertEquals("Silent", modes.getDefaultPureJavaInstallerUIMode());
	}

	@Test
	void installStepLabelsAreEditedInTheirDialogAndSaved() throws Exception {
		Installer installer = Installer.newInstaller(new File(dir, "demo.iap_xml"), "Demo");
		installer.getInstallFrameConfigurator().setDecorationType(2);
		TLookAndFeelPropertySheet sheet = open(installer);

		// button8 must open the showing "Installer Steps" dialog.
		TLookAndFeelPropertySheet.getButton8(sheet).doClick();
		assertTrue(Arrays.stream(Window.getWindows()).anyMatch(w -> w.isShowing() && w instanceof java.awt.Dialog && "Installer Steps".equals(((java.awt.Dialog) w).getTitle())));
		PanelSettingsController labels = TLookAndFeelPropertySheet.getPanelSettingsController(sheet);
		// Label edits run on the event dispatch thread. Trace: Welcome, then License after 0, then
		// Install after 1 gives [Welcome, License, Install]; moving index 2 up gives [Welcome,
		// Install, License]; removing 0 leaves [Install, License], the expected saved order.
		SwingUtilities.invokeAndWait(() -> {
			labels.addLabel(-1, "Welcome");
			labels.addLabel(0, "License");
			labels.addLabel(1, "Install");
			labels.moveLabelUp(2);
			labels.removeLabel(0);
		});

		// The order is checked on the reloaded project, so it must survive saving.
		ProjectLoader.saveInstaller(installer, installer.getProjectFile());
		Installer saved = ProjectLoader.loadInstaller(installer.getProjectFile());
		assertEquals(Arrays.asList("Install", "License"), saved.getOrderedInstallLabels());
	}

	/** A double click on a step label opens its edit dialog; each arrow button answers for its own direction. */
	@Test
	void aDoubleClickedStepLabelIsEditedAndEachArrowKeepsItsDirection() throws Exception {
		Installer installer = Installer.newInstaller(new File(dir, "demo.iap_xml"), "Demo");
		installer.getInstallFrameConfigurator().setDecorationType(2);
		TLookAndFeelPropertySheet sheet = open(installer);
		TLookAndFeelPropertySheet.getButton8(sheet).doClick();
		PanelSettingsController labels = TLookAndFeelPropertySheet.getPanelSettingsController(sheet);
		JList list = (JList) TLookAndFeelPropertySheet.getInstallLabelsPanel(sheet).getViewport().getView();
		SwingUtilities.invokeAndWait(() -> {
			labels.addLabel(-1, "Welcome");
			labels.addLabel(0, "License");
			list.setSelectedIndex(0);
		});
		// the edit dialog is modal
		SwingUtilities.invokeLater(() -> {
			Point row = list.indexToLocation(0);
			// A click count of 2, one pixel inside row 0, makes the event a double click on the
			// selected label.
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, row.x + 1, row.y + 1, 2, false, MouseEvent.BUTTON1));
		});
		Window edit = null;
		for (int i = 0; i < 50 && edit == null; i++) {
			Thread.sleep(100);
			edit = Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof InputDialog).findFirst().orElse(null);
		}
		assertNotNull(edit, "no edit dialog");
		// The edit field is located by its current text, "Welcome".
		JTextField field = (JTextField) ProjectScreensTest.findText(edit, "Welcome");
		SwingUtilities.invokeAndWait(() -> {
			field.setText("Start");
			// postActionEvent commits the edit as Enter would.
			field.postActionEvent();
		});
		// An empty task flushes the events queued by the commit before the labels are checked.
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(Arrays.asList("Start", "License"), installer.getOrderedInstallLabels());

		// Disabling move-down must disable only button13 and leave button12 enabled.
		TLookAndFeelPropertySheet.getInstallSteps(sheet).setMoveDownButtonEnabled(false);
		assertFalse(TLookAndFeelPropertySheet.getButton13(sheet).isEnabled());
		assertTrue(TLookAndFeelPropertySheet.getButton12(sheet).isEnabled());
	}

	@Test
	void textEditsOfTheSheetReachTheProject() throws Exception {
		Installer installer = Installer.newInstaller(new File(dir, "demo.iap_xml"), "Demo");
		TLookAndFeelPropertySheet sheet = open(installer);

		((javax.swing.text.JTextComponent) TLookAndFeelPropertySheet.getChoice4(sheet).getComponent()).getDocument().insertString(0, "Welcome", null);
		javax.swing.text.Document width = TLookAndFeelPropertySheet.getBackgroundPreviewPanel(sheet).getDocument();
		// The document is emptied before "720" is inserted, so the width becomes 720 and not the
		// old text with 720 prefixed.
		width.remove(0, width.getLength());
		width.insertString(0, "720", null);
		assertEquals("Welcome", installer.getSplashScreenGUITitle());
		assertEquals(720, installer.getInstallFrameConfigurator().getInstallFrameWidth());
		// Edits made through the documents must also mark the project as needing a save.
		assertTrue(installer.getSaveDirty());
	}

	@Test
	void theLookAndFeelTaskIsReachedFromTheButtonColumn() {
		Installer installer = Installer.newInstaller(new File(dir, "demo.iap_xml"), "Demo");
		DesignerFrame frame = new DesignerFrame(false);
		frame.showInstaller(installer);
		TInstallerUI ui = new TInstallerUI(new ZGTaskButton("Installer UI", null), frame);
		ui.createUI();
		ui.setObject(installer);
		// The TPanelLF task's button must sit inside the Installer UI panel.
		ZGTaskButton button = ui.getTaskCustomizerOfType(TPanelLF.class).getTaskBttn();
		assertTrue(SwingUtilities.isDescendingFrom(button, ui));

		// Sends the entered, pressed and released events of a real click, without a MOUSE_CLICKED,
		// and then the TPanelLF customizer must be the current task.
		for (int id : new int[] {MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED}) {
			button.dispatchEvent(new MouseEvent(button, id, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
		}
		assertSame(ui.getTaskCustomizerOfType(TPanelLF.class), ui.getCurrentTaskCustomizer());
	}
}
