/*
 * Designer panel for a copy-file action; every field, layout step and listener comes from
 * AAbstractFileOperations, and it is titled with CopyFileAction.DESCRIPTION.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.CopyFileAction;

import java.awt.event.ActionListener;

import unnamed.FileOperationSupport;
import unnamed.TextActionListener;

public class ACopyFileAction extends AAbstractFileOperations implements ActionListener, TextActionListener, FileOperationSupport {

    public ACopyFileAction() {
        super(CopyFileAction.DESCRIPTION);
    }
}
