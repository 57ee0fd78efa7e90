/*
 * A ListEditor for the given row class, adding no behaviour.
 */
package unnamed;

public class ListEditorPanel extends ListEditor {
	public ListEditorPanel(Class rowClass) {
		super(rowClass);
	}
}
