/*
 * FileChooserDialog built from a title and mode, both passed unchanged upward.
 */
package unnamed;

public class LicenseFileChooser extends FileChooserDialog {
	public LicenseFileChooser(String title, int mode) {
		super(title, mode);
	}
}
