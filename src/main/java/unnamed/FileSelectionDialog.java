/*
 * A FileChooserDialog made from a title and mode, both passed through unchanged.
 */
package unnamed;

public class FileSelectionDialog extends FileChooserDialog {
	public FileSelectionDialog(String title, int mode) {
		super(title, mode);
	}
}
