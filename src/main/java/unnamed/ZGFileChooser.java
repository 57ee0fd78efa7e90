/*
 * FileChooserDialog subclass that forwards title and mode unchanged to the parent.
 */
package unnamed;

public class ZGFileChooser extends FileChooserDialog {
	public ZGFileChooser(String title, int mode) {
		super(title, mode);
	}
}
