/*
 * A ListEditor that adds nothing; the row class goes straight to ListEditor.
 */
package unnamed;

public class EntryEditor extends ListEditor {
	public EntryEditor(Class rowClass) {
		super(rowClass);
	}
}
