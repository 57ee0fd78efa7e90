/*
 * Adapts one build configuration to the Swing tree model interface. The configuration is the
 * single root, and each child query reads its build-target Vector directly, so the tree follows
 * that Vector without keeping its own copy. refreshModel swaps in a different configuration and
 * announces a whole-structure change.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.build.BuildConfiguration;
import com.zerog.ia.installer.Installer;

import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreePath;

/** The build targets of a build configuration: the configuration is the root, its targets the rows. */
public class BuildTargetUITreeModel extends BuildTargetUIAbstractTreeModel {
	private BuildConfiguration configuration;
	private Installer installer;

	public BuildTargetUITreeModel(BuildConfiguration configuration, Installer installer) {
		this.configuration = configuration;
		this.installer = installer;
	}

	/** Shows the targets of another configuration (or none). */
	public void refreshModel(BuildConfiguration configuration, Installer installer) {
		this.configuration = configuration;
		this.installer = installer;
		// The event path holds only the new root, so listeners reload the whole tree from the top.
		fireTreeStructureChanged(new TreeModelEvent(this, new Object[] {getRoot()}));
	}

	public Installer getInstaller() {
		return installer;
	}

	public Object getRoot() {
		// With no configuration the root is an empty string. That string has no children and
		// counts as a leaf, because it is never identical to the null configuration.
		return configuration == null ? "" : configuration;
	}

	public Object getChild(Object parent, int index) {
		// Parents are matched by identity, so only the current configuration object has children.
		return parent == configuration ? configuration.getBuildTargets().elementAt(index) : null;
	}

	public int getChildCount(Object parent) {
		return parent == configuration && configuration != null ? configuration.getBuildTargets().size() : 0;
	}

	public boolean isLeaf(Object node) {
		return node != configuration;
	}

	public int getIndexOfChild(Object parent, Object child) {
		return parent == configuration ? configuration.getBuildTargets().indexOf(child) : -1;
	}

	/**
	 * Edits made in the tree are ignored.
	 */
	public void valueForPathChanged(TreePath path, Object newValue) {
	}
}
