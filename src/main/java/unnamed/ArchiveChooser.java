/*
 * A FileChooserDialog subclass passing title and mode straight to its constructor.
 */
package unnamed;

public class ArchiveChooser extends FileChooserDialog {
	public ArchiveChooser(String title, int mode) {
		super(title, mode);
	}
}
