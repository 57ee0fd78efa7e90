/*
 * ListEditor under another name, passing the row class straight through.
 */
package unnamed;

public class SubComponentsEditor extends ListEditor {
	public SubComponentsEditor(Class rowClass) {
		super(rowClass);
	}
}
