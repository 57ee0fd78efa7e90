/*
 * Checks the installer project model and its round trip through ProjectLoader's save and load,
 * using files in a temporary folder. The main test builds an install tree (set, bundle, component,
 * and a file action with a rule), visual children and ghost directories. It then saves, reloads
 * and compares names, parent links, object identities, child order and the dirty flag. The other
 * tests cover unique ids across reload and copy, refusal of a file that is not a project, and the
 * visual child and rule lists of InstallPiece on their own.
 */
package com.zerog.ia.installer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.ProjectLoader;

class ProjectFileTest {
	/**
	 * Each test gets a fresh temporary folder, so both tests that write Demo.iap_xml start without
	 * that file.
	 */
	@TempDir
	Path dir;

	@Test
	void savedProjectReadsBackWithSameTreePropertiesAndRules() throws Exception {
		Installer installer = Installer.newInstaller(null, "Demo");
		installer.getInstallerInfoData().setVendorName("Acme");
		installer.setInstallLogEnabled(true);
		InstallSet set = new InstallSet();
		set.setInstallSetName("Typical");
		// Each piece is added twice: as a visual child for the designer tree, and as an install
		// child that nests set, bundle, component and file in that order.
		installer.addVisualChild(set);
		installer.addInstallChild(set);
		InstallBundle bundle = new InstallBundle();
		bundle.setBundleName("Core");
		installer.addVisualChild(bundle);
		set.addInstallChild(bundle);
		InstallComponent component = new InstallComponent();
		component.setComponentName("Main");
		installer.addVisualChild(component);
		bundle.addInstallChild(component);
		FileAction file = new FileAction();
		file.setDestinationName("app.jar");
		file.setDestinationFolder(MagicFolder.get(155));
		// The file action's visual parent is the uninstall host rather than its component, and the
		// reload must keep that split.
		installer.getUninstallHost().addVisualChild(file);
		component.addInstallChild(file);
		Rule rule = new Rule();
		// The rule expression is set to the generated id, so after reload the rule and the
		// expression must both name that same id.
		rule.generateAndSetRuleId();
		file.addRule(rule);
		file.setRuleExpression(rule.getRuleId());
		// Ghost directories are requested in the order 159, 155, 158, and the reload must keep
		// that order among the OS host's children.
		for (int id : new int[] {159, 155, 158}) {
			installer.getOSHost().getGhostDirectory(MagicFolder.get(id));
		}

		// The path is set before saving and cleared after it, so finding it again after load shows
		// that it was stored in the project file and restored into the shared magic folder.
		MagicFolder.get(155).setWin32MagicFolderPath("C:\\Apps\\Demo");

		File project = dir.resolve("Demo.iap_xml").toFile();
		ProjectLoader.saveInstaller(installer, project);
		MagicFolder.get(155).setWin32MagicFolderPath("");
		Installer read = ProjectLoader.loadInstaller(project);

		assertEquals("Demo", read.getProductName());
		assertEquals("Acme", read.getInstallerInfoData().getVendorName());
		assertTrue(read.getInstallLogEnabled());
		// installSets and installComponents are lists that the loader fills; the component reached
		// through the tree must be the very object held in installComponents.
		InstallSet readSet = (InstallSet) read.installSets.elementAt(0);
		assertEquals("Typical", readSet.getVisualNameSelf());
		InstallBundle readBundle = (InstallBundle) readSet.getInstallChildrenVector().elementAt(0);
		InstallComponent readComponent = (InstallComponent) readBundle.getInstallChildrenVector().elementAt(0);
		assertSame(read.installComponents.elementAt(0), readComponent);
		assertEquals("Main", readComponent.getComponentName());
		FileAction readFile = (FileAction) read.getUninstallHost().getVisualChildAt(0);
		assertSame(read.getUninstallHost(), readFile.getVisualParent());
		assertSame(readComponent, readFile.getInstallComponent());
		assertSame(read, readFile.getInstaller());
		// assertSame holds only if the loader reuses the object that MagicFolder.get returns for
		// this id.
		assertSame(MagicFolder.get(155), readFile.getDestinationFolder());
		assertEquals("$USER_INSTALL_DIR$/app.jar", readFile.getClasspath());
		Rule readRule = (Rule) readFile.getRules().nextElement();
		assertEquals(rule.getRuleId(), readRule.getRuleId());
		assertEquals(rule.getRuleId(), readFile.getRuleExpression());
		assertSame(readFile, readRule.getContainer());
		Vector folders = new Vector();
		for (int i = 0; i < read.getOSHost().getNumberVisualChildren(); i++) {
			// Only the folder ids are compared, in child order.
			folders.addElement(((GhostDirectory) read.getOSHost().getVisualChildAt(i)).getDestinationFolder().getId());
		}
		assertEquals(List.of(159, 155, 158), folders);
		assertEquals("C:\\Apps\\Demo", MagicFolder.get(155).getWin32MagicFolderPath());
		// A freshly loaded project must start in the saved state.
		assertFalse(read.getSaveDirty());
	}

	@Test
	void componentKeepsItsUniqueIdThroughSaveAndReload() {
		Installer installer = Installer.newInstaller(null, "Demo");
		InstallComponent component = new InstallComponent();
		// The component is only a visual child, yet after reload it must appear in
		// installComponents with the id it had before saving.
		installer.addVisualChild(component);
		File project = dir.resolve("Demo.iap_xml").toFile();

		ProjectLoader.saveInstaller(installer, project);
		Installer read = ProjectLoader.loadInstaller(project);

		assertEquals(component.getUniqueId(), ((InstallComponent) read.installComponents.elementAt(0)).getUniqueId());
	}

	@Test
	void aCopiedComponentGetsItsOwnUniqueIdAndDependency() {
		InstallComponent component = new InstallComponent();
		InstallComponent copy = (InstallComponent) component.getCopy();
		// Changing the copy's dependency must leave the original's untouched: its lower bound
		// check stays off and its major version stays 0.
		copy.getDependency().setChecksLowerBound(true);
		copy.getDependency().getLowerBoundComponentVersion().setVersionMajor(2);

		assertFalse(component.getUniqueId().equals(copy.getUniqueId()));
		assertFalse(component.getDependency().getChecksLowerBound());
		assertEquals(0, component.getDependency().getLowerBoundComponentVersion().getVersionMajor());
	}

	@Test
	void fileThatIsNotAProjectIsRefused() throws Exception {
		File text = dir.resolve("notes.iap_xml").toFile();
		// Plain text with the project extension must still be refused, so the loader judges the
		// file by its content and not only by its name.
		Files.writeString(text.toPath(), "just some notes");
		IllegalArgumentException error = assertThrows(IllegalArgumentException.class, () -> ProjectLoader.loadInstaller(text));
		assertTrue(error.getMessage().contains("is not a project file"));
	}

	@Test
	void visualChildrenAddMoveRemoveAndIndex() {
		InstallPiece parent = new InstallPiece();
		InstallPiece a = new InstallPiece();
		InstallPiece b = new InstallPiece();
		InstallPiece c = new InstallPiece();
		// Adding a, then c, then b at index 1 gives a, b, c; removing c and putting it back at
		// index 0 gives c, a, b.
		parent.addVisualChild(a);
		parent.addVisualChild(c);
		parent.addVisualChild(b, 1);
		assertEquals(1, parent.getIndexOfVisualChild(b));
		assertSame(parent, b.getVisualParent());
		parent.removeVisualChild(c);
		parent.addVisualChild(c, 0);
		assertSame(c, parent.getVisualChildAt(0));
		assertEquals(3, parent.getNumberVisualChildren());
		// getAllVisualChildren counts descendants at every depth: the three children plus a's new
		// child make 4.
		a.addVisualChild(new InstallPiece());
		assertEquals(4, parent.getAllVisualChildren().size());
		assertTrue(parent.isVisualAncestorOf(a.getVisualChildAt(0)));
		// Removing b clears its parent link and makes its index -1.
		parent.removeVisualChild(b);
		assertNull(b.getVisualParent());
		assertEquals(-1, parent.getIndexOfVisualChild(b));
	}

	@Test
	void rulesAreAddedAndRemoved() {
		InstallPiece piece = new InstallPiece();
		Rule first = new Rule();
		Rule second = new Rule();
		// Adding a rule sets its container, and removing it, either singly or through
		// removeAllRules, clears the container again; after the first rule is removed, the
		// remaining rule comes first.
		piece.addRule(first);
		piece.addRule(second);
		assertSame(piece, first.getContainer());
		piece.removeRule(first);
		assertNull(first.getContainer());
		assertSame(second, piece.getRules().nextElement());
		piece.removeAllRules();
		assertFalse(piece.getRules().hasMoreElements());
		assertNull(second.getContainer());
	}
}
