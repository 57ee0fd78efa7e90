package com.zerog.ia.auto.project.actions;

import com.zerog.util.IAResourceBundle;

/**
 * ExecuteCustomCode is used to install an interpreted custom code action,
 * which will be run during Install Execution
 *
 * <UL>
 * <LI> <EM>@serial</EM> boolean showPleaseWaitPanel <BR>
 * Whether to show the please wait panel while the custom code is executed
 *
 * <LI> <EM>@serial</EM> String dialogLabel <BR>
 * The dialog label to be used with the indeterminate progress dialog
 *
 * <LI> <EM>@serial</EM> String classFullName <BR>
 * The name of the install action in java representing the custom code for the
 * Action
 * </UL>
 *
 */


public class ExecuteCustomCode extends CustomCode implements GeneralAction {
	private boolean showPleaseWaitPanel = true;
	private boolean showIndeterminateDialog;
	/**
	 * The default label is read from the resource bundle when the object is created.
	 */
	private String dialogLabel = IAResourceBundle.getValue("Designer.Customizer.executingCustomCode");
    /**
     * Null until set.
     */
    private String classFullName;
    /**
     * False by default.
     */
    private boolean runsAfterFilesDeleted;
	private String uniqueName;

  public void setShowPleaseWaitPanel(boolean show) {
    this.showPleaseWaitPanel = show;
  }

  public boolean getShowPleaseWaitPanel() {
    return this.showPleaseWaitPanel;
  }

  public void setShowIndeterminateDialog(boolean show) {
    this.showIndeterminateDialog = show;
  }

  public boolean getShowIndeterminateDialog() {
    return this.showIndeterminateDialog;
  }


  public void setDialogLabel(String label) {
    this.dialogLabel = label;
  }

  public String getDialogLabel() {
    return this.dialogLabel;
  }

    public String getClassFullName() {
        return this.classFullName;
    }

    public void setClassFullName(String classFullName) {
        this.classFullName = classFullName;
    }

    public void setRunsAfterFilesDeleted(boolean runsAfterFilesDeleted) {
        this.runsAfterFilesDeleted = runsAfterFilesDeleted;
    }

    public boolean getRunsAfterFilesDeleted() {
        return runsAfterFilesDeleted;
    }

	public String getUniqueName() {
		return uniqueName;
	}
	public void setUniqueName(String UniqueName) {
		this.uniqueName = UniqueName;
	}
}
