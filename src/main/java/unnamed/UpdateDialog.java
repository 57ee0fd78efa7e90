package unnamed;

import java.awt.Window;

/**
 * The alert dialog of the update service. Its check box asks whether to check for updates
 * automatically; with the options disabled that choice is not offered and keeps its value.
 */
public class UpdateDialog extends MirebexAlertDialog {
	public UpdateDialog(Window owner, String title, String heading, String message, int alertLevel) {
		super(owner, title, heading, message, alertLevel);
	}

	public UpdateDialog(Window owner, String title, String heading, String message, int alertLevel, boolean blocking) {
		super(owner, title, heading, message, alertLevel, blocking);
	}

	/**
	 * This only changes whether the check box is visible. Its selection is left alone, and
	 * getCheckForUpdates reads it whether it is shown or hidden.
	 */
	public void setOptionsEnabled(boolean enabled) {
		setCheckboxVisible(enabled);
	}

	public boolean getCheckForUpdates() {
		return isCheckboxSelected();
	}
}
