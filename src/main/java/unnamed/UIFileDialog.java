/*
 * A FileChooserDialog built with the title and mode passed straight through.
 */
package unnamed;

public class UIFileDialog extends FileChooserDialog {
	public UIFileDialog(String title, int mode) {
		super(title, mode);
	}
}
