/*
 * Drives the install set, feature and component screens against a new project by clicking their
 * buttons by localized label and editing their tables. It then checks the piece tree in memory and
 * again after a save and reload. project() builds each test's own project in the temporary folder,
 * open() readies a screen on it, and all screens share the stub host in frame. The last test sets
 * version checks through a component's dependency customizer instead.
 */
package com.zerog.ia.designer.customizers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.InstallComponent;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.InstallSet;
import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;

import java.awt.Container;
import java.io.File;
import java.lang.reflect.Proxy;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.DesignerFrame;
import unnamed.ProjectLoader;

class OrganizationScreensTest {
	@TempDir
	File dir;

	/** The tasks' host: its edit menu and rule clipboard are not looked at here. */
	DesignerHost frame = (DesignerHost) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {DesignerHost.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);

	Installer project() {
		// Creates the project file inside the temporary folder, so the later save writes there,
		// and shows it in a new designer frame before any screen is opened on it.
		Installer installer = Installer.newInstaller(new File(dir, "demo.iap_xml"), "Demo");
		new DesignerFrame(false).showInstaller(installer);
		return installer;
	}

	<T extends TaskCustomizer> T open(T task, Installer installer) {
		// createUI runs before setObject, the order every test here follows; the task comes back
		// with its own type so it can be created and assigned in one line.
		task.createUI();
		task.setObject(installer);
		return task;
	}

	static void click(Container screen, String key) {
		// Looks the button up by the resource text for key rather than a fixed label, so the
		// lookup follows the designer's current locale.
		ProjectScreensTest.find(screen, AbstractButton.class, IAResourceBundle.getValue(key)).doClick();
	}

	@Test
	void newPiecesJoinEverySetAndFeatureAndTheTablesChangeTheAssignments() {
		Installer installer = project();
		TInstallSets sets = open(new TInstallSets(new ZGTaskButton("Install sets", null), frame), installer);
		// Two new install sets, then one feature and one component; the new feature is expected
		// under both checked sets and the new component under the feature.
		click(sets, "Designer.Customizer.TInstallSets.addInstallSet");
		click(sets, "Designer.Customizer.TInstallSets.addInstallSet");
		TBundles features = open(new TBundles(new ZGTaskButton("Features", null), frame), installer);
		click(features, "Designer.Customizer.TBundles.addProductFeature");
		TComponents components = open(new TComponents(new ZGTaskButton("Components", null), frame), installer);
		click(components, "Designer.Customizer.TInstallTree.addComponent");
		InstallSet second = (InstallSet) installer.installSets.get(1);
		InstallPiece feature = (InstallPiece) installer.installBundles.get(0);
		InstallPiece component = (InstallPiece) installer.installComponents.get(0);
		assertTrue(InstallPiece.isInstallChildOf((InstallPiece) installer.installSets.get(0), feature));
		assertTrue(InstallPiece.isInstallChildOf(second, feature));
		assertTrue(InstallPiece.isInstallChildOf(feature, component));

		// Unticks feature row 0 in column 1, unticks component row 0 in column 0 and ticks install
		// set row 1 in column 0. The reload below shows the effects: the second set no longer
		// holds the feature, the component has left the feature, and the second set is the
		// default.
		TBundles.getTableModel(features).setValueAt(Boolean.FALSE, 0, 1);
		TComponents.getInstallTree(components).getTableModel().setValueAt(Boolean.FALSE, 0, 0);
		TInstallSets.getTreePanelOf(sets).getTableModel().setValueAt(Boolean.TRUE, 1, 0);
		// Edits made only through the tables must still mark the project as needing a save.
		assertTrue(installer.getSaveDirty());
		ProjectLoader.saveInstaller(installer, installer.getProjectFile());

		// Reading the file back proves the edits reached the saved project, not just the open
		// objects.
		Installer saved = ProjectLoader.loadInstaller(installer.getProjectFile());
		InstallPiece savedFeature = (InstallPiece) saved.installBundles.get(0);
		assertTrue(InstallPiece.isInstallChildOf((InstallPiece) saved.installSets.get(0), savedFeature));
		assertFalse(InstallPiece.isInstallChildOf((InstallPiece) saved.installSets.get(1), savedFeature));
		assertFalse(InstallPiece.isInstallChildOf(savedFeature, (InstallPiece) saved.installComponents.get(0)));
		assertSame(saved.installSets.get(1), saved.getDefaultInstallSet());
	}

	@Test
	void theLastInstallSetAndTheLastComponentAreNotRemoved() {
		Installer installer = project();
		TInstallSets sets = open(new TInstallSets(new ZGTaskButton("Install sets", null), frame), installer);
		click(sets, "Designer.Customizer.TInstallSets.addInstallSet");
		click(sets, "Designer.Customizer.TInstallSets.addInstallSet");
		// One remove per added set, yet one install set is expected to remain; the component part
		// below does the same with a single add and remove.
		click(sets, "Designer.Customizer.remove");
		click(sets, "Designer.Customizer.remove");
		assertEquals(1, installer.installSets.size());
		TComponents components = open(new TComponents(new ZGTaskButton("Components", null), frame), installer);
		click(components, "Designer.Customizer.TInstallTree.addComponent");
		click(components, "Designer.Customizer.remove");
		assertEquals(1, installer.installComponents.size());
	}

	@Test
	void theDependencyChecksAreSetOnTheComponentsDependency() {
		Installer installer = project();
		InstallComponent component = new InstallComponent();
		installer.addVisualChild(component);
		ComponentDependencyCustomizer dependency = new ComponentDependencyCustomizer();
		dependency.setObject(component.getDependency());

		// The at-least-version box toggles only the lower-bound check: the first click turns it on
		// with the upper bound still off, and the second click turns it off again.
		click(dependency, "Designer.Customizer.ComponentDependencyCustomizer.versionAtLeast");
		assertTrue(component.getDependency().getChecksLowerBound());
		assertFalse(component.getDependency().getChecksUpperBound());
		click(dependency, "Designer.Customizer.ComponentDependencyCustomizer.versionAtLeast");
		assertFalse(component.getDependency().getChecksLowerBound());
	}
}
