package unnamed;

import java.awt.Frame;

/**
 * The file chooser: ab sets the suggested file name, ad the starting directory, av shows it over
 * the frame; ac gives the chosen file name and ae its directory (null when cancelled).
 */
public class Flexeraafr extends FileChooserDialog {
	/**
	 * The title and mode go to FileChooserDialog as given.
	 */
	public Flexeraafr(String title, int mode) {
		super(title, mode);
	}

	public void ab(String name) {
		setFile(name);
	}

	public void ad(String directory) {
		setDirectory(directory);
	}

	public void av(Frame owner) {
		showDialog(owner);
	}

	public String ac() {
		return getSelectedFileName();
	}

	public String ae() {
		return getSelectedDirectory();
	}
}
