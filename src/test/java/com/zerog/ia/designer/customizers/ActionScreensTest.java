/*
 * Tests the designer's customizers and action-tree task panels. Each test builds a project through
 * project(), takes a customizer from DesignerClassProvider or a task panel, and drives it with
 * document inserts, clicks and direct ActionEvents. The helpers walk component trees depth-first
 * to find the first editable field, a button by text or tooltip, or an alert's text. xml()
 * snapshots a bean so a test can tell whether an edit reached it. Modal dialogs and choosers are
 * answered by Swing timers that read or close them on the event thread.
 */
package com.zerog.ia.designer.customizers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.designer.util.DesignerClassProvider;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.ASCIIFileManipulator;
import com.zerog.ia.installer.actions.ActionGroup;
import com.zerog.ia.installer.actions.Comment;
import com.zerog.ia.installer.actions.CopyFileAction;
import com.zerog.ia.installer.actions.CreateDIMFileShortcut;
import com.zerog.ia.installer.actions.CustomAction;
import com.zerog.ia.installer.actions.CustomizeBundles;
import com.zerog.ia.installer.actions.DeleteFolderAction;
import com.zerog.ia.installer.actions.DisplayMessage;
import com.zerog.ia.installer.actions.DumpDebugInfo;
import com.zerog.ia.installer.actions.EditEnvironment;
import com.zerog.ia.installer.actions.ExecFile;
import com.zerog.ia.installer.actions.ExpandFile;
import com.zerog.ia.installer.actions.InstallFile;
import com.zerog.ia.installer.actions.JumpLabel;
import com.zerog.ia.installer.actions.LaunchDefaultBrowser;
import com.zerog.ia.installer.actions.LicenseAgrAction;
import com.zerog.ia.installer.actions.MakeRegEntry;
import com.zerog.ia.installer.actions.SetSerialNumber;
import com.zerog.ia.installer.rules.CompareVariable;
import com.zerog.ia.installer.rules.LocaleChk;
import com.zerog.ia.installer.rules.PlatformChk;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.Customizer;
import java.io.ByteArrayOutputStream;
import java.beans.XMLEncoder;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.AlertDialog;
import unnamed.DesignerFrame;

class ActionScreensTest {
	@TempDir
	File dir;

	/**
	 * A DesignerHost built as a proxy: every boolean method answers false and every other method
	 * answers null.
	 */
	DesignerHost host = (DesignerHost) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {DesignerHost.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);

	/**
	 * A new project file, demo.iap_xml in the temporary folder, shown in a designer frame before
	 * any customizer sees it.
	 */
	Installer project() {
		Installer installer = Installer.newInstaller(new File(dir, "demo.iap_xml"), "Demo");
		new DesignerFrame(false).showInstaller(installer);
		return installer;
	}

	/**
	 * Snapshot of a bean as XMLEncoder writes it. Closing the encoder finishes the document before
	 * the bytes are read, and snapshots are compared before and after an edit.
	 */
	static String xml(Object bean) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (XMLEncoder encoder = new XMLEncoder(out)) {
			encoder.writeObject(bean);
		}
		return out.toString();
	}

	/**
	 * Depth-first; only editable, enabled and visible text components count, which skips read-only
	 * captions and hidden fields. Returns null when there is none.
	 */
	static JTextComponent firstField(Container c) {
		for (Component child : c.getComponents()) {
			if (child instanceof JTextComponent && ((JTextComponent) child).isEditable() && child.isEnabled() && child.isVisible()) {
				return (JTextComponent) child;
			}
			JTextComponent found = child instanceof Container ? firstField((Container) child) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Matches a button's text or its tooltip, so a button can be found by either; depth-first, and
	 * the first match wins.
	 */
	static AbstractButton button(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && (text.equals(((AbstractButton) child).getText()) || text.equals(((JComponent) child).getToolTipText()))) {
				return (AbstractButton) child;
			}
			AbstractButton found = child instanceof Container ? button((Container) child, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	void everyPaletteActionAndRuleHasItsOwnCustomizer() throws Exception {
		DesignerClassProvider provider = DesignerClassProvider.getInstance();
		// The palette's action classes plus two classes loaded by name; Class.forName throws if
		// either cannot be found.
		Vector classes = provider.getActionClassesVector(InstallPiece.class);
		classes.add(Class.forName("com.zerog.ia.installer.db.RunSQLScriptAction"));
		classes.add(Class.forName("com.zerog.ia.installer.jee.DeployJEEArchiveAction"));
		for (Object c : classes) {
			// Every class must map to a customizer other than ANone, and the class name labels any
			// failure.
			assertNotEquals(ANone.class, provider.getCustomizerClass((Class) c), c.toString());
		}
		// CustomizeBundles must map to this exact customizer.
		assertSame(ACustomizeBundlesAction.class, provider.getCustomizerClass(CustomizeBundles.class));
		for (Object c : provider.getRuleClassesVector()) {
			// Rules get the same check against RNone.
			assertNotEquals(RNone.class, provider.getCustomizerClass((Class) c), c.toString());
		}
	}

	/**
	 * One action of each family: typing into its customizer's first field changes the action. In
	 * ExecFile and DisplayMessage the captions beside the fields are not fields one can type into.
	 */
	@Test
	void anEditInTheCustomizerReachesTheAction() throws Exception {
		Installer installer = project();
		Class[] families = {InstallFile.class, CopyFileAction.class, ASCIIFileManipulator.class, CustomAction.class, ExecFile.class, EditEnvironment.class, MakeRegEntry.class, JumpLabel.class, ActionGroup.class, CreateDIMFileShortcut.class, LicenseAgrAction.class, DisplayMessage.class, CustomizeBundles.class};
		for (Class family : families) {
			// Every family needs a public no-argument constructor, which getConstructor looks up.
			InstallPiece piece = (InstallPiece) family.getConstructor().newInstance();
			piece.setInstaller(installer);
			Customizer customizer = (Customizer) DesignerClassProvider.getInstance().getCustomizer(new JPanel(), family);
			customizer.setObject(piece);
			// Snapshot taken after setObject, so anything the customizer changed while loading is
			// already included.
			String before = xml(piece);
			JTextComponent field = firstField((Container) customizer);
			// Inserting into the document rather than calling setText appends to whatever the
			// field holds and fires its document listeners; the edit must reach the action through
			// them.
			field.getDocument().insertString(field.getDocument().getLength(), "Edited", null);
			assertNotEquals(before, xml(piece), family.getName());
			assertTrue(xml(piece).contains("Edited"), family.getName());
		}
	}

	/** A blank required field of the serial number settings shows the bundle's message naming the field. */
	@Test
	void aBlankRequiredFieldShowsItsMessage() {
		SetSerialNumber piece = new SetSerialNumber();
		piece.setInstaller(project());
		// The settings dialog is built on this customizer with the outer-instance syntax; the
		// customizer's product-count field is blanked before validation runs.
		ASetSerialNumber customizer = (ASetSerialNumber) DesignerClassProvider.getInstance().getCustomizer(new JPanel(), SetSerialNumber.class);
		customizer.setObject(piece);
		ASetSerialNumber.SerialNumberConfigDialog settings = customizer.new SerialNumberConfigDialog(null);
		ASetSerialNumber.getNoOfProductsField(customizer).setText("");
		String[] shown = new String[1];
		// the message is modal: read it and close it
		Timer closer = new Timer(100, e -> {
			// Every 100 ms on the event thread, any showing AlertDialog has its text read and is
			// disposed, which ends the modal wait inside validation.
			for (Window w : Window.getWindows()) {
				if (w instanceof AlertDialog && w.isShowing()) {
					shown[0] = message(w);
					w.dispose();
				}
			}
		});
		closer.start();
		try {
			// validation returns false for the blank field once the alert has been shown and
			// closed.
			assertFalse(settings.validation());
		} finally {
			closer.stop();
			settings.dispose();
		}
		// The expected text is the errBlank template with #ITEM# replaced by the field's label; no
		// marker may be left in what was shown.
		IAStatement expected = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.errBlank"));
		expected.setVariable("#ITEM#", IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.noProducts"));
		assertEquals(expected.toString(), shown[0]);
		assertFalse(shown[0].contains("#"));
	}

	/**
	 * Returns the text of the first JTextArea found depth-first without searching inside it, or
	 * null when there is none.
	 */
	static String message(Container c) {
		for (Component child : c.getComponents()) {
			String found = child instanceof JTextArea ? ((JTextArea) child).getText() : child instanceof Container ? message((Container) child) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	void theTreeMovesPastesAndRemovesActions() {
		Installer installer = project();
		// The pre-install task panel works against the proxy host and the project; setup is called
		// only after the actions are added.
		TPreActions task = new TPreActions(new ZGTaskButton("Pre-install", null), host);
		task.createUI();
		task.setObject(installer);
		Vector list = installer.getPreInstallActions();
		Comment first = new Comment();
		Comment second = new Comment();
		ActionGroup group = new ActionGroup();
		// Top-level order is group, first, second.
		list.add(group);
		list.add(first);
		list.add(second);
		task.setup();

		AbstractButton up = button(task, IAResourceBundle.getValue("Designer.Customizer.TAbstractPrePostActionCust.moveActionUp"));
		task.setSelectedObject(second);
		// Move Up on second swaps it with first, so the list becomes group, second, first.
		task.actionPerformed(new ActionEvent(up, 0, ""));
		assertEquals(1, list.indexOf(second));
		task.setSelectedObject(second);
		// The fourth button beside Move Up is picked by position. With second just below the
		// group, it moves second into the group and out of the top-level list, leaving group,
		// first.
		task.actionPerformed(new ActionEvent(up.getParent().getComponent(3), 0, ""));
		assertSame(group, second.getVisualParent());
		assertFalse(list.contains(second));

		task.setSelectedObject(first);
		// Pasting a copy while first is selected adds a new Comment after it: three entries, the
		// last of which is not first itself.
		task.pastePiece((InstallPiece) first.getCopy());
		assertEquals(3, list.size());
		assertNotSame(first, list.elementAt(2));
		assertEquals(Comment.class, list.elementAt(2).getClass());

		task.setSelectedObject(first);
		// Remove deletes the selected action and marks the project as needing a save.
		task.actionPerformed(new ActionEvent(button(task, IAResourceBundle.getValue("Designer.Customizer.TAbstractPrePostActionCust.remove")), 0, ""));
		assertFalse(list.contains(first));
		assertTrue(installer.getSaveDirty());
	}

	/** A pre-install Copy File cannot use an installed file: its customizer shows Existing as soon as it is shown, not after an edit. */
	@Test
	void aPreInstallCopyFileUsesAnExistingFileAtOnce() {
		Installer installer = project();
		TPreActions task = new TPreActions(new ZGTaskButton("Pre-install", null), host);
		task.createUI();
		task.setObject(installer);
		// Added to the list before setup, then selected so its customizer loads it; no field is
		// edited.
		CopyFileAction copy = new CopyFileAction();
		installer.getPreInstallActions().add(copy);
		task.setup();
		task.setSelectedObject(copy);
		// Selection alone must leave the installed-file option off.
		assertFalse(copy.getUseInstalledFile());
	}

	@Test
	void anUninstallActionGoesIntoTheSelectedCategory() {
		Installer installer = project();
		TUninstaller task = new TUninstaller(new ZGTaskButton("Uninstall", null), host);
		task.createUI();
		task.setObject(installer);
		// With the first uninstall category selected, addItemToTree places the comment under it
		// and marks the comment as part of the uninstall phase.
		InstallPiece category = (InstallPiece) installer.getUninstallCategories().elementAt(0);
		task.setSelectedObject(category);
		Comment comment = new Comment();
		task.addItemToTree(comment);
		assertSame(category, comment.getVisualParent());
		assertTrue(comment.getBelongsToUninstallPhase());
	}

	@Test
	void theRuleClipboardHandsOutCopies() {
		DesignerFrame frame = new DesignerFrame(false);
		CompareVariable rule = new CompareVariable();
		Vector rules = new Vector();
		rules.add(rule);
		rules.add(new PlatformChk());
		// getRulesClipboard hands out new copies on each call, while peekAtRulesClipboard returns
		// the stored vector itself.
		frame.putRuleClipboard(rules);
		Vector pasted = frame.getRulesClipboard();
		assertEquals(2, pasted.size());
		assertNotSame(rule, pasted.get(0));
		assertEquals(CompareVariable.class, pasted.get(0).getClass());
		assertNotSame(pasted.get(0), frame.getRulesClipboard().get(0));
		assertSame(rules, frame.peekAtRulesClipboard());
	}

	/** A locale rule shown again lists each locale once, and the last row picks its own locale. */
	@Test
	void aLocaleRuleShownAgainListsEachLocaleOnce() {
		LocaleChk rule = new LocaleChk();
		rule.setInstaller(project());
		RLocaleChk customizer = new RLocaleChk();
		customizer.setObject(rule);
		// Shown twice on the same rule; the list must not gain a second set of entries.
		customizer.setObject(rule);
		assertEquals(customizer.availableLocales.size(), customizer.localeList.getItemCount());
		// Selecting only the last row leaves the rule with exactly that locale's string.
		customizer.localeList.setSelectedIndex(customizer.localeList.getItemCount() - 1);
		assertEquals(Arrays.asList(customizer.availableLocales.lastElement().toString()), rule.getLocales());
	}

	/** A locale rule that accepts two locales keeps both when it is shown. */
	@Test
	void aLocaleRuleKeepsEveryLocaleItAccepts() throws Exception {
		LocaleChk rule = new LocaleChk();
		rule.setInstaller(project());
		// The rule accepts en and fr, and a custom_fr bundle is placed under the temporary folder
		// for the customizer to find once user.dir points there.
		rule.getLocales().addAll(Arrays.asList("en", "fr"));
		File i18n = new File(dir, "resource/i18nresources");
		i18n.mkdirs();
		new File(i18n, "custom_fr.properties").createNewFile();
		String home = System.getProperty("user.dir");
		// user.dir is switched only around setObject and restored in finally, since other tests
		// read it.
		System.setProperty("user.dir", dir.getPath());
		try {
			new RLocaleChk().setObject(rule);
		} finally {
			System.setProperty("user.dir", home);
		}
		assertEquals(Arrays.asList("en", "fr"), rule.getLocales());
	}

	/** A stored debug module that the list no longer offers selects no other module, and the first one is not saved back. */
	@Test
	void aStoredModuleMissingFromTheListSelectsNoOtherModule() {
		Installer installer = project();
		DumpDebugInfo dump = new DumpDebugInfo();
		dump.setInstaller(installer);
		Vector modules = dump.getModuleNames();
		Vector stored = new Vector();
		// Stored selection: the second offered module plus a name that the list does not offer.
		stored.add(modules.get(1));
		stored.add("NoSuchModule");
		dump.setSelectedModulesVector(stored);
		Customizer customizer = (Customizer) DesignerClassProvider.getInstance().getCustomizer(new JPanel(), DumpDebugInfo.class);
		customizer.setObject(dump);
		// The unknown name must not fall back to the first module, and the known one must stay
		// selected.
		assertFalse(dump.getSelectedModulesVector().contains(modules.get(0)));
		assertTrue(dump.getSelectedModulesVector().contains(modules.get(1)));
	}

	/** An ASCII file manipulator with no new-file path and no destination action still opens its customizer. */
	@Test
	void anAsciiManipulatorWithoutANewFilePathOpens() {
		Installer installer = project();
		ASCIIFileManipulator manipulator = new ASCIIFileManipulator();
		manipulator.setInstaller(installer);
		// A null new-file path must not stop setObject from finishing.
		manipulator.setNewFilePath(null);
		Customizer customizer = (Customizer) DesignerClassProvider.getInstance().getCustomizer(new JPanel(), ASCIIFileManipulator.class);
		customizer.setObject(manipulator);
		// The manipulator still serializes after the customizer has loaded it.
		assertTrue(xml(manipulator).contains("ASCIIFileManipulator"));
	}

	/** Delete Folder offers remove-if-empty: choosing it stores 2, and the customizer shows each folder's own choice. */
	@Test
	void aDeleteFolderOffersRemoveIfEmpty() {
		Installer installer = project();
		DeleteFolderAction first = new DeleteFolderAction();
		first.setInstaller(installer);
		Customizer customizer = (Customizer) DesignerClassProvider.getInstance().getCustomizer(new JPanel(), DeleteFolderAction.class);
		customizer.setObject(first);
		// One customizer is reused for both actions, so this button always reflects whichever
		// action setObject loaded last.
		AbstractButton removeIfEmpty = button((Container) customizer, IAResourceBundle.getValue("Designer.Customizer.ADeleteFolderAction.removeFolderIfEmpty"));
		removeIfEmpty.doClick();
		// Remove-if-empty is stored as folder option 2.
		assertEquals(2, first.getFolderOptions());
		DeleteFolderAction second = new DeleteFolderAction();
		second.setInstaller(installer);
		customizer.setObject(second);
		// A new action shows the option unselected, and loading first again restores its choice.
		assertFalse(removeIfEmpty.isSelected());
		customizer.setObject(first);
		assertTrue(removeIfEmpty.isSelected());
	}

	/** Expand Archive's Choose Archive shows the chooser, and the archive picked there becomes the source. */
	@Test
	void theArchiveChosenForExpandArchiveBecomesItsSource() throws Exception {
		ExpandFile expand = new ExpandFile();
		expand.setInstaller(project());
		Customizer customizer = (Customizer) DesignerClassProvider.getInstance().getCustomizer(new JPanel(), ExpandFile.class);
		customizer.setObject(expand);
		File archive = new File(dir, "a.zip");
		archive.createNewFile();
		// the chooser is modal: pick the archive in it
		Timer picker = new Timer(100, e -> {
			// Every 100 ms, any showing window that holds a file chooser gets the archive selected
			// and approved, which closes the chooser and returns control to the click.
			for (Window w : Window.getWindows()) {
				JFileChooser chooser = w.isShowing() ? ProjectScreensTest.find(w, JFileChooser.class, null) : null;
				if (chooser != null) {
					chooser.setSelectedFile(archive);
					chooser.approveSelection();
				}
			}
		});
		picker.start();
		try {
			// doClick waits in the modal chooser until the timer approves it; finally stops the
			// timer however the click ends.
			button((Container) customizer, IAResourceBundle.getValue("Designer.Customizer.AExpandArchive.chooseArchive")).doClick();
		} finally {
			picker.stop();
		}
		// The source name is the file name alone, not its path.
		assertEquals("a.zip", expand.getSourceName());
	}

	/** A URL typed into Launch Default Browser's empty URL field is stored alone, without the placeholder. */
	@Test
	void aUrlTypedIntoTheEmptyFieldIsStoredAlone() throws Exception {
		LaunchDefaultBrowser launch = new LaunchDefaultBrowser();
		launch.setInstaller(project());
		Customizer customizer = (Customizer) DesignerClassProvider.getInstance().getCustomizer(new JPanel(), LaunchDefaultBrowser.class);
		customizer.setObject(launch);
		// The focus handlers run before the text goes in, so whatever the field does on focus
		// happens first; afterwards the URL must be all that is stored.
		typeAfterFocus((Container) customizer, "http://example.com");
		assertEquals("http://example.com", launch.getUrlPath());
	}

	/** A path typed into Expand Archive's empty existing-archive field is stored alone, without the placeholder. */
	@Test
	void anArchivePathTypedIntoTheEmptyFieldIsStoredAlone() throws Exception {
		ExpandFile expand = new ExpandFile();
		expand.setInstaller(project());
		// Source type 1 is the mode whose first field is the existing-archive path, as the
		// assertion on getExistingFilePath relies on.
		expand.setSourceFileType(1);
		Customizer customizer = (Customizer) DesignerClassProvider.getInstance().getCustomizer(new JPanel(), ExpandFile.class);
		customizer.setObject(expand);
		typeAfterFocus((Container) customizer, "/tmp/a.zip");
		assertEquals("/tmp/a.zip", expand.getExistingFilePath());
	}

	/** Gives the customizer's first field the focus, then types the text at its end. */
	private static void typeAfterFocus(Container customizer, String text) throws Exception {
		JTextComponent field = firstField(customizer);
		// The panel is never shown, so no real focus arrives; instead each registered focus
		// listener is called directly with a FOCUS_GAINED event.
		for (FocusListener listener : field.getFocusListeners()) {
			listener.focusGained(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
		}
		// Inserted at the end of the document, after anything the focus handlers left there.
		field.getDocument().insertString(field.getDocument().getLength(), text, null);
	}
}
