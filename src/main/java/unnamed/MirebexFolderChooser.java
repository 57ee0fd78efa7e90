/*
 * FileChooserDialog subclass whose only constructor is private, so no other class can create one.
 */
package unnamed;

public class MirebexFolderChooser extends FileChooserDialog {
	private MirebexFolderChooser() {
		super("");
	}
}
