package com.zerog.ia.installer.uninstall;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.UninstallCategory;

/**
 * Makes the uninstall categories that a new project starts with.
 */
public class UninstallCategoryFactory {
	/** Gives the project its default uninstall category, under the uninstall host. */
	public void createDefaultUninstallCategories(Installer installer) {
		UninstallCategory category = new UninstallCategory();
		// The category goes into both the installer's list and the host's tree. Each call adds one
		// more category.
		installer.getUninstallCategories().addElement(category);
		installer.getUninstallHost().addVisualChild(category);
	}

}
