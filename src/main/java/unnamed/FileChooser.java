/*
 * A FileChooserDialog made from a title and mode, both passed through unchanged.
 */
package unnamed;

public class FileChooser extends FileChooserDialog {
	public FileChooser(String title, int mode) {
		super(title, mode);
	}
}
