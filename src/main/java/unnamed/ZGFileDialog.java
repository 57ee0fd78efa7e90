/*
 * FileChooserDialog subclass that forwards title and mode unchanged to the parent.
 */
package unnamed;

public class ZGFileDialog extends FileChooserDialog {
	public ZGFileDialog(String title, int mode) {
		super(title, mode);
	}
}
