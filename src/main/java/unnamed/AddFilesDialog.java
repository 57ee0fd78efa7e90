package unnamed;

import java.awt.Frame;
import java.util.Enumeration;

import com.zerog.ia.installer.Installer;

/** Asks for the files and folders to add to the project. */
public class AddFilesDialog extends FileChooserDialog {
	public AddFilesDialog(Frame owner, Installer installer) {
		super(owner, installer);
	}

	/**
	 * Same as initialize.
	 */
	public void prepare() {
		initialize();
	}

	/** The chooser opens centred over its owner. */
	public void center() {
		setLocationRelativeTo(getOwner());
	}

	/**
	 * True only when the chooser was approved; in that case getSelectedFiles returns its
	 * selection.
	 */
	public boolean wasConfirmed() {
		return isApproved();
	}

	public Enumeration getSelectedFiles() {
		return getSelection();
	}
}
