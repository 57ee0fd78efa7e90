/*
 * A FileChooserDialog that passes its title and mode straight through.
 */
package unnamed;

public class ImageFileChooser extends FileChooserDialog {
	public ImageFileChooser(String title, int mode) {
		super(title, mode);
	}
}
