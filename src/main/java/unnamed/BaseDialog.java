package unnamed;

import java.awt.Window;

import javax.swing.JDialog;

/**
 * Base of the designer's dialogs: a JDialog over an owner window (which may be null), modal
 * unless told otherwise. Subclasses fill the body container.
 */
public class BaseDialog extends JDialog {
	/**
	 * Read by setVisible; false by default, so a dialog stays where it was placed.
	 */
	private boolean autoCentered;
	public BaseDialog(Window owner) {
		this(owner, "", true);
	}

	public BaseDialog(Window owner, boolean modal) {
		this(owner, "", modal);
	}

	public BaseDialog(Window owner, String title) {
		this(owner, title, true);
	}

	public BaseDialog(Window owner, String title, boolean modal) {
		// A true modal flag gives the default modality type; false gives a modeless dialog.
		super(owner, title, modal ? DEFAULT_MODALITY_TYPE : ModalityType.MODELESS);
	}

	/** An auto-centred dialog is centred on the screen each time it is shown. */
	public void setAutoCentered(boolean autoCentered) {
		this.autoCentered = autoCentered;
	}

	/**
	 * The dialog is centred before it is shown, so it never appears first at its old place.
	 */
	public void setVisible(boolean visible) {
		if (visible && autoCentered) {
			WindowUtil.center(this);
		}
		super.setVisible(visible);
	}

	/**
	 * Both this and setDialogMode just call setModal.
	 */
	public void setModalDialog(boolean modal) {
		setModal(modal);
	}

	public void setDialogMode(boolean modal) {
		setModal(modal);
	}
}
