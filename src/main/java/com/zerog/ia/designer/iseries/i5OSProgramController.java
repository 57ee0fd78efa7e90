/*
 * Connects an i5OSProgram to an i5OSProgramView. updateView copies the program's name, library,
 * parameter list and target release into the view, and shows a placeholder message in the
 * placeholder color when the name or library is empty. The fire*Change methods pass edits back
 * through view.propertyChange. The focus handlers clear a placeholder before the user types.
 */
package com.zerog.ia.designer.iseries;

import com.zerog.ia.installer.iseries.i5OSProgram;
import com.zerog.util.IAResourceBundle;

import unnamed.DesignerColors;

public class i5OSProgramController{

	private i5OSProgram program;
	private i5OSProgramView view;

	/**
	 * Shown in the name field when the program has no name.
	 */
	public static String noProgramNameMessage = IAResourceBundle.getValue("Designer.Dashboard.iseries.i5OSProgramController.noProgramName");
	public static String noProgramLibMessage = IAResourceBundle.getValue("Designer.Dashboard.iseries.i5OSProgramController.noProgramLib");

	public i5OSProgramController(i5OSProgram aProgram,
	                             i5OSProgramView aView) {
		program = aProgram;
		view = aView;
	}

	public void updateView() {
		// When the name is empty, the placeholder text is shown in the placeholder color. The
		// other branch leaves the color alone, so only firePgmNameFocusGained switches it back to
		// the text color.
		if (program.getPgmName().equals("")) {
			view.setPgmNameForeground(DesignerColors.getPlaceholderColor());
			view.setPgmName(noProgramNameMessage);
		} else {
			view.setPgmName(program.getPgmName());
		}
		if (program.getPgmLib().equals("")) {
			view.setPgmLibraryForeground(DesignerColors.getPlaceholderColor());
			view.setPgmLib(noProgramLibMessage);
		} else {
			view.setPgmLib(program.getPgmLib());
		}
		view.setParmList(program.getParmList());
		view.setTargetRelease(program.getTargetRelease());
	}

	public void firePgmLibChange(String newValue) {
		// The old value is always passed as null, and the new value is upper-cased, so "qgpl" is
		// sent as "QGPL". newValue must not be null, because toUpperCase would throw.
		view.propertyChange(program, i5OSProgram.PROGRAM_LIB_PARAMETERS_FIELD, null, newValue.toUpperCase());
	}

	public void firePgmNameChange(String newValue) {
		view.propertyChange(program, i5OSProgram.PROGRAM_NAME_PARAMETERS_FIELD, null, newValue.toUpperCase());
	}

	public void fireTargetReleaseChange(String newValue) {
		view.propertyChange(program, i5OSProgram.TARGET_RELEASE_FIELD, null, newValue.toUpperCase());
	}

	public void fireParmListChange(String newValue) {
		// Unlike the other three fields, the parameter list is passed through unchanged, so its
		// case is kept.
		view.propertyChange(program, i5OSProgram.PARM_LIST_FIELD, null, newValue);
	}

	public void firePgmNameFocusGained() {
		// This runs only when the model is empty, which is the case where the field shows the
		// placeholder. Clearing the field and restoring the text color lets the user type without
		// first deleting the message.
		if (program.getPgmName().equals("")) {
			view.setPgmName("");
			view.setPgmNameForeground(DesignerColors.getTextColor());
		}
	}

	public void firePgmLibFocusGained() {
		if (program.getPgmLib().equals("")) {
			view.setPgmLib("");
			view.setPgmLibraryForeground(DesignerColors.getTextColor());
		}
	}
}
