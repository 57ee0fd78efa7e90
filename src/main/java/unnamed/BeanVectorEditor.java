/*
 * A ListEditor that passes its row class straight through unchanged.
 */
package unnamed;

public class BeanVectorEditor extends ListEditor {
	public BeanVectorEditor(Class rowClass) {
		super(rowClass);
	}
}
