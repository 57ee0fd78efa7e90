/*
 * Configures the designer panel for a delete-file action by reusing the shared file-operation
 * customizer and hiding its destination, path, option, renaming and Unix-permission controls.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.DeleteFileAction;

import java.awt.event.ActionListener;

import unnamed.ActionCustomizer;
import unnamed.DashboardListener;

public class ADeleteFileAction extends AAbstractFileOperations
	implements ActionListener, DashboardListener, ActionCustomizer {

	public ADeleteFileAction() {
		super(DeleteFileAction.DESCRIPTION);
	}

	@Override
	public void layoutComponents() {
		// Turned off before the inherited layout runs, so the flag is already in place when that
		// layout builds the panel.
		setAllowsTargetCheckOptions(false);
		super.layoutComponents();
		displaySpace.remove(destinationLabel);
		displaySpace.remove(pathLabel);
		displaySpace.remove(destinationField);
		displaySpace.remove(optionsLabel);
		displaySpace.remove(optionsPanel);
	}

	@Override
	public boolean allowsRenaming() {
		return false;
	}

	@Override
	public boolean allowsUnixPermissions() {
		return false;
	}


}
