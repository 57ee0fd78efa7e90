/*
 * Exercises the designer's preferences dialog through its Swing components. Tabs are found by
 * localized title, and controls by localized label or as enabled text fields. Changes are made
 * with clicks and setText, as a user would make them. One test changes a setting on several tabs,
 * presses OK, then reads the values back from the shared Preferences and from a newly opened
 * dialog. Another fills in the registration tab on the event thread, presses OK there and polls
 * from the test thread for the alert, checking that the OK button's enabled state changes only on
 * the event thread; a last test calls the serial checks directly.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.zerog.ia.designer.util.ZGDesignTimePathManager;
import com.zerog.ia.installer.util.AccessPathData;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The preferences dialog: each tab's settings are saved by OK and shown again by the next dialog;
 * the registration tab refuses serial numbers.
 */
class PreferencesDialogTest {

	/**
	 * Collects every descendant in depth-first order, each parent before its children, appending
	 * to the given list and returning it.
	 */
	private static List<Component> components(Container c, List<Component> out) {
		for (Component child : c.getComponents()) {
			out.add(child);
			if (child instanceof Container) {
				components((Container) child, out);
			}
		}
		return out;
	}

	private static AbstractButton button(Container c, String key) {
		for (Component child : components(c, new ArrayList<Component>())) {
			// The key is looked up in the resource bundle on each call, so labels are matched in
			// the running locale; when nothing matches, the test fails with the key in the
			// message.
			if (child instanceof AbstractButton && IAResourceBundle.getValue(key).equals(((AbstractButton) child).getText())) {
				return (AbstractButton) child;
			}
		}
		throw new AssertionError("no button " + key);
	}

	private static List<JTextField> fields(Container c) {
		List<JTextField> fields = new ArrayList<JTextField>();
		for (Component child : components(c, new ArrayList<Component>())) {
			// Disabled fields are skipped, so index 0 in the callers means the first enabled text
			// field.
			if (child instanceof JTextField && child.isEnabled()) {
				fields.add((JTextField) child);
			}
		}
		return fields;
	}

	// Opened as the designer's menu opens it: the opener adds the colours and registration tabs.
	private static PreferencesDialog open() {
		// Each call builds a new dialog on its own new frame, so the second dialog in a test can
		// show only what the first one saved.
		PreferencesDialog dialog = new PreferencesDialog(new JFrame(), "Preferences", null, true);
		JTabbedPane tabs = PreferencesDialog.getTabbedPane(dialog);
		// The colours tab goes in at index 1 and the registration tab at the end, the places where
		// the opener puts them.
		tabs.insertTab(PreferencesDialog.getDesignerColorsTitle(), null, new ColorSchemePanel(), null, 1);
		tabs.addTab(PreferencesDialog.getRegistrationTabTitle(), null, PreferencesDialog.getRegistrationPanel(dialog));
		return dialog;
	}

	private static Component tab(PreferencesDialog dialog, String titleKey) {
		JTabbedPane tabs = PreferencesDialog.getTabbedPane(dialog);
		for (int i = 0; i < tabs.getTabCount(); i++) {
			// Titles are trimmed before comparison, and the matching tab is also selected, so the
			// returned panel is the one on show.
			if (tabs.getTitleAt(i).trim().equals(IAResourceBundle.getValue(titleKey))) {
				tabs.setSelectedIndex(i);
				return tabs.getComponentAt(i);
			}
		}
		throw new AssertionError("no tab " + titleKey);
	}

	@Test
	void everyTabIsSavedAndShownAgain() {
		// Without a display the dialog cannot be built, so the test is skipped instead of failing.
		assumeFalse(GraphicsEnvironment.isHeadless());
		// as main sets it up for the designer
		ZGDesignTimePathManager.getInstance().initialize();
		PreferencesDialog dialog = open();
		button((Container) tab(dialog, "Designer.Preferences.PreferencesDialog.generalSettings"), "Designer.Preferences.GeneralPreferencesPanel.projectWizard").doClick();
		button((Container) tab(dialog, "Designer.Preferences.PrefererencesDialog.designerColors"), "Designer.Preferences.AccessPathPanel.darkerTheme").doClick();
		// The first enabled field of the resources tab takes the plugin path.
		fields((Container) tab(dialog, "Designer.Preferences.PreferencesDialog.resources")).get(0).setText("/plugins");
		button((Container) tab(dialog, "Designer.Preferences.PreferencesDialog.update"), "Designer.Preferences.UpdatePanel.useProxy").setSelected(true);
		SourcePathsPanel paths = (SourcePathsPanel) tab(dialog, "Designer.Preferences.PreferencesDialog.sourcePaths");
		paths.getAccessPathList().addElement(new AccessPathData("MY_SOURCES", "/sources"));
		// OK must save every tab and close the dialog, which leaves the dialog no longer
		// displayable.
		PreferencesDialog.getOkButton(dialog).doClick();
		assertFalse(dialog.isDisplayable());

		Preferences prefs = Preferences.getPreferences();
		assertTrue(prefs.getBooleanProperty("designer.gui.startup.is.wizard", false));
		// The default of 1 is returned only when the key is missing, so a value of 2 shows that
		// the darker theme was written.
		assertEquals(2, prefs.getIntegerProperty("designer.color.currentTheme", 1));
		assertEquals("/plugins", prefs.getStringProperty("designer.resource.paths.plugin", ""));
		assertTrue(prefs.getBooleanProperty("designer.update.proxy.enabled", false));

		// A fresh dialog must show each saved value again; the source path added last comes back
		// as the last entry in the list.
		PreferencesDialog again = open();
		assertTrue(button((Container) tab(again, "Designer.Preferences.PreferencesDialog.generalSettings"), "Designer.Preferences.GeneralPreferencesPanel.projectWizard").isSelected());
		assertTrue(button((Container) tab(again, "Designer.Preferences.PrefererencesDialog.designerColors"), "Designer.Preferences.AccessPathPanel.darkerTheme").isSelected());
		assertEquals("/plugins", fields((Container) tab(again, "Designer.Preferences.PreferencesDialog.resources")).get(0).getText());
		assertTrue(button((Container) tab(again, "Designer.Preferences.PreferencesDialog.update"), "Designer.Preferences.UpdatePanel.useProxy").isSelected());
		AccessPathData saved = (AccessPathData) ((SourcePathsPanel) tab(again, "Designer.Preferences.PreferencesDialog.sourcePaths")).getAccessPathList().lastElement();
		assertEquals("MY_SOURCES", saved.getKey());
		assertEquals("/sources", saved.getValue(0));
		again.dispose();
	}

	@Test
	void registrationTabRefusesAnEmptyAndAWrongSerial() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		final PreferencesDialog dialog = open();
		RegistrationPanel panel = (RegistrationPanel) tab(dialog, "Designer.Preferences.PreferencesDialog.registration");
		// The OK button starts disabled while the registration fields are empty.
		assertFalse(PreferencesDialog.getOkButton(dialog).isEnabled());

		// typed as a user types, so the panel hears of each field
		final List<JTextField> fields = fields(panel);
		// replaceSelection goes through the document as typing does, and it runs on the event
		// thread, where Swing input happens; the last field gets a serial-shaped value and every
		// other field gets x.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (JTextField field : fields) {
					field.replaceSelection(field == fields.get(fields.size() - 1) ? "ABCDE-12345-FGHIJ" : "x");
				}
			}
		});
		assertTrue(PreferencesDialog.getOkButton(dialog).isEnabled());
		// the buttons change on the event thread only
		final List<String> offEventThread = new ArrayList<String>();
		// Any change to OK's enabled state made off the event thread records that thread's name,
		// and this list must stay empty.
		PreferencesDialog.getOkButton(dialog).addPropertyChangeListener("enabled", e -> {
			if (!SwingUtilities.isEventDispatchThread()) {
				offEventThread.add(Thread.currentThread().getName());
			}
		});
		// The click is queued with invokeLater so that the test thread stays free to find and
		// close the alert the click opens.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				PreferencesDialog.getOkButton(dialog).doClick();
			}
		});
		String message = null;
		// Polls every 100 ms for at most 100 rounds, about 10 seconds; it joins the text of every
		// label in a showing alert and then closes that alert.
		for (int i = 0; i < 100 && message == null; i++) {
			Thread.sleep(100);
			for (Window window : Window.getWindows()) {
				if (window instanceof AlertDialog && window.isShowing()) {
					message = "";
					for (Component c : components((Container) window, new ArrayList<Component>())) {
						message += c instanceof JLabel ? ((JLabel) c).getText() : "";
					}
					window.dispose();
				}
			}
		}
		assertTrue(message.contains(IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.invalidSerialNumber")), message);
		// After the refused serial, OK must become enabled again; the wait allows up to 50 rounds
		// of 100 ms for that.
		for (int i = 0; i < 50 && !PreferencesDialog.getOkButton(dialog).isEnabled(); i++) {
			Thread.sleep(100);
		}
		assertTrue(PreferencesDialog.getOkButton(dialog).isEnabled());
		assertEquals(new ArrayList<String>(), offEventThread);
		// The refused serial must leave the product unregistered.
		assertFalse(LicenseState.isLicensed());
		dialog.dispose();
	}

	@Test
	void serialsAreRefusedLocallyAndByTheValidationService() {
		// Each check is called directly, without the dialog: an empty serial returns 3, text that
		// is not a serial throws, and the serial-shaped value used above is refused.
		assertEquals(3, RegistrationManager.validateSerial(""));
		assertThrows(MirebexSerialNumberException.class, () -> MirebexProductKey.getProductCode("not a serial"));
		assertFalse(MirebexRegistrationPanel.validateProductCode("ABCDE-12345-FGHIJ"));
		assertEquals(2, MirebexProductKey.writeProductKey());
	}
}
