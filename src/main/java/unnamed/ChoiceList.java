/*
 * A DesignerComboBox that passes its item array straight through.
 */
package unnamed;

public class ChoiceList extends DesignerComboBox {
	public ChoiceList(Object[] items) {
		super(items);
	}
}
