package unnamed;

import java.awt.Window;

/**
 * Information window of a wizard step. The owner is the wizard (any object); it is used as the
 * owner window when it is one.
 */
public class InfoDialog extends AlertDialog {
	public InfoDialog(Object owner, boolean blocking) {
		// An owner that is not a window gives a dialog with no owner window.
		super(owner instanceof Window ? (Window)owner : null, "", null, null, 2, blocking);
	}

	public void setVisible(boolean visible) {
		// Hiding also disposes the dialog, which releases its native window.
		super.setVisible(visible);
		if (!visible) {
			dispose();
		}
	}

	public Window getWindow() {
		return this;
	}

	public boolean isOpen() {
		// False once the dialog is hidden or disposed.
		return isShowing();
	}

	public void setDialogVisible(boolean visible) {
		setVisible(visible);
	}
}
