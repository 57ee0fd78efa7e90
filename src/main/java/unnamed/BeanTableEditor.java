/*
 * A ListEditor that passes its row class straight through unchanged.
 */
package unnamed;

public class BeanTableEditor extends ListEditor {
	public BeanTableEditor(Class rowClass) {
		super(rowClass);
	}
}
