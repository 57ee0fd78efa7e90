/*
 * A FileChooserDialog made from a title and an int mode.
 */
package unnamed;

public class DesignerFileChooser extends FileChooserDialog {
	public DesignerFileChooser(String title, int mode) {
		super(title, mode);
	}
}
