package com.zerog.ia.designer.util;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.DynamicMergeModule;
import com.zerog.ia.installer.util.ZGPathManager;

import java.awt.Frame;
import java.io.File;

import unnamed.DesignerTree;
import unnamed.InstallTree;

/** Merges a merge module (another project) into the project: its pre-install, install and post-install content. */
public class MergeServices {
	private final Installer installer;
	private final Frame owner;
	private final InstallTree tree;

	public MergeServices(Installer installer, Frame owner, InstallTree tree) {
		this.installer = installer;
		this.owner = owner;
		this.tree = tree;
	}

	/** Asks for the merge module's project file and adds it to the product; nothing if cancelled. */
	public void openMergeModule() {
		String accessPath = DesignerTree.chooseProjectPath(true, owner);
		// Null means the user cancelled.
		if (accessPath == null) {
			return;
		}
		File file = new File(ZGPathManager.getInstance().createPathBasedOnAccessPath(accessPath));
		DynamicMergeModule module = new DynamicMergeModule();
		module.setProjectLocation(file.getPath());
		// A project that fails to load leaves the product unchanged.
		if (module.loadInstallerCheckingMacBinary() == null) {
			return;
		}
		// The module is tied to the project and added before its content is merged. The merges run
		// in the order pre-install, install, post-install.
		module.setInstaller(installer);
		module.setName(file.getName());
		installer.addProject(module);
		module.mergePreInstall();
		module.mergeInstall(true);
		module.mergePostInstall();
		// Marks the project as changed so that the merge gets saved.
		installer.setDirtyFlags();
		if (tree != null) {
			tree.refreshAfterMerge();
		}
	}
}
