/*
 * Drives the designer's project screens against a real installer project kept in a temporary
 * folder. Each test builds an installer with open(), which also shows it in a new designer frame.
 * It then creates a screen, calls createUI() and setObject() in that order, and changes a control
 * the way a user would. The checks confirm that the change reaches the installer model and, for
 * the version field, the saved file. The helpers type() and find() edit documents so that
 * listeners fire, and walk the Swing component tree depth first to reach controls that have no
 * accessor of their own.
 */
package com.zerog.ia.designer.customizers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.DisplayMessage;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Container;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.DesignerFrame;
import unnamed.ProjectLoader;

public class ProjectScreensTest {

	/** Replaces the field's text as typing does, so the screen hears it. */
	static void type(JTextComponent field, String text) throws Exception {
		// Removing everything and then inserting at offset 0 fires a remove event and an insert
		// event on the document, so the screen's listeners see the field pass through empty before
		// the new text; on an empty field the remove has length 0.
		field.getDocument().remove(0, field.getDocument().getLength());
		field.getDocument().insertString(0, text, null);
	}

	/**
	 * JUnit gives each test a fresh temporary folder, so one test's project files never meet
	 * another's.
	 */
	@TempDir
	File dir;

	/**
	 * Creates a project named Demo whose file lies in the temporary folder and shows it in a new
	 * designer frame; the tests then call DesignerFrame.getInstance() to hand a frame to each
	 * screen.
	 */
	Installer open() {
		Installer installer = Installer.newInstaller(new File(dir, "demo.iap_xml"), "Demo");
		new DesignerFrame(false).showInstaller(installer);
		return installer;
	}

	@Test
	void everyProjectTabOpensAndAVersionEditReachesTheSavedFile() throws Exception {
		Installer installer = open();
		DesignerFrame frame = DesignerFrame.getInstance();
		// The project tab is only built and given the installer; that part of the test passes as
		// long as neither step throws.
		TInstaller project = new TInstaller(new ZGTaskButton("Project", null), frame);
		project.createUI();
		project.setObject(installer);

		TGeneralProjectSettings general = new TGeneralProjectSettings(new ZGTaskButton("General", null), frame);
		general.createUI();
		general.setObject(installer);
		JTextComponent major = TGeneralProjectSettings.getMajorVersionText(general);
		type(major, "7");
		// Inserting x after the 7 makes the field read 7x, yet the stored major version must stay
		// 7 and the project must be marked unsaved.
		major.getDocument().insertString(1, "x", null);
		assertEquals("7x", major.getText());
		assertEquals(7, installer.getInstallerInfoData().getProductVersionMajor());
		assertTrue(installer.getSaveDirty());

		// Saving and then loading from the project file shows that the edit reached disk, not only
		// the in-memory model.
		ProjectLoader.saveInstaller(installer, installer.getProjectFile());
		assertEquals(7, ProjectLoader.loadInstaller(installer.getProjectFile()).getInstallerInfoData().getProductVersionMajor());
	}

	@Test
	void aTagCreatorRegidNeedsADateAfterRegid() throws Exception {
		Installer installer = open();
		TGeneralProjectSettings general = new TGeneralProjectSettings(new ZGTaskButton("General", null), DesignerFrame.getInstance());
		general.createUI();
		general.setObject(installer);
		// The regid field is a wrapper; getComponent() yields the text component that receives the
		// typing.
		JTextComponent regid = (JTextComponent) TGeneralProjectSettings.getTagCreatorRegidField(general).getComponent();

		// A month of 04 after the year gives a valid creator id, while 13, which is not a month,
		// makes it invalid.
		type(regid, "regid.2001-04.com.example");
		assertTrue(installer.getSoftwareIdentificationTag().isValidTagCreatorId());
		type(regid, "regid.2001-13.com.example");
		assertFalse(installer.getSoftwareIdentificationTag().isValidTagCreatorId());
	}

	@Test
	void theVariableSearchFindsAVariableUsedByAnAction() throws Exception {
		Installer installer = open();
		// A message action whose text uses the variable gives the search something to find among
		// the pre-install actions.
		DisplayMessage message = new DisplayMessage();
		message.setMessage("Installing to $MY_DIR$");
		installer.getPreInstallActions().addElement(message);
		SearchResultsWindow window = new SearchResultsWindow(DesignerFrame.getInstance(), installer);

		// With null text, find returns the first text component in the window, which here is the
		// search field.
		find(window, JTextComponent.class, null).setText("$MY_DIR$");
		find(window, AbstractButton.class, "Search").doClick();
		// The replace button is enabled only when the search found a use, so its state stands in
		// for the search result.
		assertTrue(window.getVar_replaceButton().isEnabled());
		find(window, JTextComponent.class, null).setText("$OTHER$");
		find(window, AbstractButton.class, "Search").doClick();
		assertFalse(window.getVar_replaceButton().isEnabled());
		window.dispose();
	}

	@Test
	void theUninstallAllLogsBoxOfAnOlderProjectKeepsItsChoice() throws Exception {
		Installer installer = open();
		// Major version 11 marks the project as coming from an older script version, which is the
		// case where the uninstall-all choice must survive.
		installer.setSourceScriptVersionMajor(11);
		installer.setLogEnabled(true);
		installer.setInstallLogEnabled(true);
		TLog log = new TLog(new ZGTaskButton("Log", null), DesignerFrame.getInstance());
		log.createUI();
		log.setObject(installer);
		// The check box is found by its localized label, so the bundle key must match the text the
		// screen shows.
		AbstractButton box = find(log, AbstractButton.class, IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.uninstallAll"));
		boolean before = box.isSelected();

		box.doClick();
		// setup() rebuilds the screen from the installer, so the box keeps the click only if the
		// click was written to the model.
		log.setup();
		assertEquals(!before, box.isSelected());
		assertEquals(!before, installer.getInstallLogUninstall());
	}

	@Test
	void theDefaultLogPathsNameTheInstallFolderVariable() {
		Installer installer = Installer.newInstaller(new File(dir, "demo.iap_xml"), "Demo");
		installer.setInstallLogPath("/custom/logs");
		// setLogSettings replaces the custom path set just before with the variable name of magic
		// folder 155.
		DesignerUtil.setLogSettings(installer);
		assertEquals(MagicFolder.get(155).getVariableName(), installer.getInstallLogPath());
		// A newly created project's uninstall log path must equal that same value.
		assertEquals(installer.getInstallLogPath(), Installer.newInstaller(new File(dir, "new.iap_xml"), "New").getUninstallLogPath());
	}

	/** The first text component inside the container that shows the text. */
	static JTextComponent findText(Container c, String text) {
		// The search is depth first: a matching child is returned before its own children or its
		// later siblings are searched. The text argument must not be null, and null comes back
		// when nothing matches.
		for (Component child : c.getComponents()) {
			if (child instanceof JTextComponent && text.equals(((JTextComponent) child).getText())) {
				return (JTextComponent) child;
			}
			JTextComponent found = child instanceof Container ? findText((Container) child, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The first component of the type (with that text, for a button) inside the container. */
	public static <T extends Component> T find(Container c, Class<T> type, String text) {
		// The search is depth first, like findText. A non-null text is compared with the match's
		// label after a cast to AbstractButton, so text is only for button types. A null text
		// takes the first component of the type, and null comes back when none matches.
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
