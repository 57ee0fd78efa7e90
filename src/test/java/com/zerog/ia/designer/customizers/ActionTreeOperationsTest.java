/*
 * Drives the designer's install, uninstall and pre-install task screens through their own methods
 * and buttons, checking paste into the action trees, rule copy and paste between two actions,
 * tree-to-table row selection, and one click on a tri-state check box. Each of the three screen
 * tests builds a fresh project in the JUnit temporary directory, opens it in a DesignerFrame,
 * creates a task customizer and calls createUI before setObject, and disposes the frame at the
 * end. The find helper supplies the Swing controls that the rules test clicks.
 */
package com.zerog.ia.designer.customizers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.Comment;
import com.zerog.ia.installer.iseries.i5OSFiles;
import com.zerog.ia.installer.rules.CompareVariable;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.DesignerFrame;
import unnamed.MirebexTriStateCheckBox;
import unnamed.TreeTable;
import unnamed.TriState;

class ActionTreeOperationsTest {
	/**
	 * JUnit gives each test a new directory and removes it afterwards, so the demo project files
	 * never carry over between tests.
	 */
	@TempDir
	File dir;

	/**
	 * Depth-first search that checks each child before descending into it, so an outer match wins
	 * over a nested one, and returns null when nothing matches. The child is cast to
	 * AbstractButton whenever text is non-null, so a text filter only works with button types.
	 */
	static Component find(Container c, Class type, String text) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
				return child;
			}
			Component found = child instanceof Container ? find((Container) child, type, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** A copied i5/OS action is pasted into the install tree and into an uninstall category. */
	@Test
	void anI5OSActionPastesIntoTheInstallAndUninstallTrees() {
		Installer installer = Installer.newInstaller(new File(dir, "demo.iap_xml"), "Demo");
		DesignerFrame frame = new DesignerFrame(false);
		frame.initialize();
		frame.showInstaller(installer);
		i5OSFiles action = new i5OSFiles();
		action.setInstaller(installer);

		TActions install = new TActions(new ZGTaskButton("Install", null), frame);
		install.createUI();
		install.setObject(installer);
		// The folder returned here becomes the selected paste target, which is why the pasted
		// piece is expected as its visual child 0.
		InstallPiece folder = installer.getOSHost().getGhostDirectory(MagicFolder.get(155));
		install.setSelectedObject(folder);
		// getCopy is called again for each paste rather than reusing one result for both trees.
		install.pastePiece((InstallPiece) action.getCopy());
		assertEquals(i5OSFiles.class, folder.getVisualChildAt(0).getClass());

		TUninstaller uninstall = new TUninstaller(new ZGTaskButton("Uninstall", null), frame);
		uninstall.createUI();
		uninstall.setObject(installer);
		// Takes the first of the new project's uninstall categories as the paste target.
		InstallPiece category = (InstallPiece) installer.getUninstallCategories().elementAt(0);
		uninstall.setSelectedObject(category);
		uninstall.pastePiece((InstallPiece) action.getCopy());
		assertEquals(i5OSFiles.class, category.getVisualChildAt(0).getClass());
		frame.dispose();
	}

	/** The rules tab copies the selected rule and pastes a copy onto another action. */
	@Test
	void theRulesTabCopiesAndPastesARule() {
		Installer installer = Installer.newInstaller(new File(dir, "demo.iap_xml"), "Demo");
		DesignerFrame frame = new DesignerFrame(false);
		frame.initialize();
		frame.showInstaller(installer);
		TPreActions task = new TPreActions(new ZGTaskButton("Pre-install", null), frame);
		task.createUI();
		task.setObject(installer);
		Comment source = new Comment();
		Comment target = new Comment();
		CompareVariable rule = new CompareVariable();
		// The id is generated before it is used, because the source's rule expression is built
		// from it.
		rule.generateAndSetRuleId();
		source.addRule(rule);
		source.setRuleExpression(rule.getRuleId());

		// The panel is bound to the source so that Copy Rule acts on its selected row 0, then
		// rebound to the target so that Paste Rules adds to it.
		task.rulesPanel.setObject(source);
		((JList) find(task.rulesPanel, JList.class, null)).setSelectedIndex(0);
		((AbstractButton) find(task.rulesPanel, AbstractButton.class, "Copy Rule")).doClick();
		task.rulesPanel.setObject(target);
		((AbstractButton) find(task.rulesPanel, AbstractButton.class, "Paste Rules")).doClick();

		assertEquals(1, target.getRulesVector().size());
		Object pasted = target.getRulesVector().get(0);
		// The pasted rule must be a distinct object owned by the target, while the source rule
		// keeps its container, and the target's expression must name the new rule's id.
		assertNotSame(rule, pasted);
		assertEquals(CompareVariable.class, pasted.getClass());
		assertSame(target, ((CompareVariable) pasted).getContainer());
		assertSame(source, rule.getContainer());
		assertTrue(target.getRuleExpression().contains(((CompareVariable) pasted).getRuleId()));
		frame.dispose();
	}

	/** Selecting a row of the install tree selects the same row of the assignment table. */
	@Test
	void theAssignmentTableSelectsTheTreesSelectedRow() {
		Installer installer = Installer.newInstaller(new File(dir, "demo.iap_xml"), "Demo");
		DesignerFrame frame = new DesignerFrame(false);
		frame.initialize();
		frame.showInstaller(installer);
		// Creates two folders so that the tree has a row 1 to select.
		installer.getOSHost().getGhostDirectory(MagicFolder.get(155));
		installer.getOSHost().getGhostDirectory(MagicFolder.get(159));
		TActions install = new TActions(new ZGTaskButton("Install", null), frame);
		install.createUI();
		install.setObject(installer);
		TreeTable treeTable = (TreeTable) install.getTreeTable();
		// Selecting tree row 1 must move the table selection to the same index.
		treeTable.getTree().setSelectionRow(1);
		assertEquals(1, treeTable.getTable().getSelectedRow());
		frame.dispose();
	}

	/** A click on a mixed box of the assignment table checks it and fires the action that ends the edit. */
	@Test
	void aClickOnAMixedBoxChecksItAndFiresItsAction() {
		MirebexTriStateCheckBox box = new MirebexTriStateCheckBox(null);
		AtomicInteger actions = new AtomicInteger();
		box.addActionListener(e -> actions.incrementAndGet());
		// One click on a MIXED box must give CHECKED and exactly one action event; doClick(0)
		// skips the pressed-state delay.
		box.setState(TriState.MIXED);
		box.doClick(0);
		assertEquals(TriState.CHECKED, box.getState());
		assertEquals(1, actions.get());
	}
}
