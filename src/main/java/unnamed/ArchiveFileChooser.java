/*
 * A FileChooserDialog subclass that passes title and mode straight through.
 */
package unnamed;

public class ArchiveFileChooser extends FileChooserDialog {
	public ArchiveFileChooser(String title, int mode) {
		super(title, mode);
	}
}
