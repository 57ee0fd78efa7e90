/*
 * Adapts the shared file-operation panel for moving a folder. It turns off target-check options
 * before the inherited layout runs, then relabels both copy radio buttons with move wording and
 * reports the folder action type.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.MoveFolderAction;
import com.zerog.util.IAResourceBundle;

import java.awt.event.ActionListener;

import unnamed.CustomizerListener;
import unnamed.TextActionListener;

public class AMoveFolderAction extends AAbstractFileOperations implements ActionListener, TextActionListener, CustomizerListener
{
	public AMoveFolderAction()
	{
		super(MoveFolderAction.DESCRIPTION);
	}

	@Override
	public void layoutComponents()
	{
		// This is set before super.layoutComponents() runs, so the flag is already in place during
		// the inherited layout.
		setAllowsTargetCheckOptions(false);
		super.layoutComponents();

		copyContentsRadio.setText(IAResourceBundle.getValue("Designer.Customizer.AMoveFolderAction.moveContentsOnly"));
		copyFolderRadio.setText(IAResourceBundle.getValue("Designer.Customizer.AMoveFolderAction.moveFolderAndContents"));
	}

	@Override
	public String getActionType()
	{
		return FOLDER_ACTION_TYPE;
	}
}
