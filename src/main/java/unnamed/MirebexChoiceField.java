/*
 * DesignerComboBox subclass that passes the item array and the editable flag to its superclass.
 */
package unnamed;

public class MirebexChoiceField extends DesignerComboBox {
	public MirebexChoiceField(String[] items, boolean editable) {
		super(items, editable);
	}
}
