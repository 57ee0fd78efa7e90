/*
 * A FileChooserDialog made from a title and an int mode.
 */
package unnamed;

public class DesignerFileDialog extends FileChooserDialog {
	public DesignerFileDialog(String title, int mode) {
		super(title, mode);
	}
}
