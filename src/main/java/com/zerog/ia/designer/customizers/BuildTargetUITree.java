/*
 * Shows a build-target tree model in a JTree. Its renderer turns each BuildTarget node into a
 * one-line text and passes every other node, such as the configuration root, to the default
 * renderer unchanged.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.build.BuildTarget;

import java.awt.Component;
import java.io.File;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/** The tree of a configuration's build targets: each row names the platform, the output folder and the bundled VM. */
public class BuildTargetUITree extends JTree {
	public BuildTargetUITree(BuildTargetUITreeModel model) {
		super(model);
		setCellRenderer(new DefaultTreeCellRenderer() {
			public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean focus) {
				// Only the value handed to the default renderer is swapped, so selection, focus
				// and icons keep the standard look.
				return super.getTreeCellRendererComponent(tree, value instanceof BuildTarget ? describe((BuildTarget) value) : value, selected, expanded, leaf, row, focus);
			}
		});
	}

	private static String describe(BuildTarget target) {
		StringBuffer text = new StringBuffer(target.getPlatformType().toString()).append(" - ").append(target.getOutputDir());
		// The VM note needs both the with-VM flag and a pack path, and shows only the pack's file
		// name: a bundled path of /packs/a.vm gives " (VM: a.vm)". The no-VM note is checked only
		// when that first test fails.
		if (target.getBuildWithVM() && target.getBundledVM() != null) {
			text.append(" (VM: ").append(new File(target.getBundledVM()).getName()).append(')');
		}
		else if (target.getBuildNoVM()) {
			text.append(" (without VM)");
		}
		return text.toString();
	}
}
