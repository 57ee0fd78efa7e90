/*
 * Reuses the shared file-operation panel unchanged, passing only the move-file description to the
 * superclass constructor.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.MoveFileAction;

import java.awt.event.ActionListener;

import unnamed.CustomizerListener;
import unnamed.TextActionListener;

public class AMoveFileAction extends AAbstractFileOperations implements ActionListener, TextActionListener, CustomizerListener
{
	public AMoveFileAction()
	{
		super(MoveFileAction.DESCRIPTION);
	}

}
