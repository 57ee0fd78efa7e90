/*
 * ListEditor subclass that hands the row class to its superclass unchanged.
 */
package unnamed;

public class PropertyListEditor extends ListEditor {
	public PropertyListEditor(Class rowClass) {
		super(rowClass);
	}
}
