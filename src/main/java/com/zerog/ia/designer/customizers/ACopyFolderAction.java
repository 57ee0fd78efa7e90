/*
 * Designer panel for a copy-folder action that reuses AAbstractFileOperations and is titled with
 * CopyFolderAction.DESCRIPTION.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.CopyFolderAction;

import java.awt.event.ActionListener;

import unnamed.FileOperationSupport;
import unnamed.TextActionListener;

public class ACopyFolderAction extends AAbstractFileOperations implements ActionListener, TextActionListener, FileOperationSupport {

    public ACopyFolderAction() {
        super(CopyFolderAction.DESCRIPTION);
    }

    @Override
    public void layoutComponents() {
        // The override only delegates, so the layout is the same as the base layout.
        super.layoutComponents();
    }

    @Override
    public String getActionType() {
        // Reports FOLDER_ACTION_TYPE in place of the inherited action type.
        return FOLDER_ACTION_TYPE;
    }
}
