/*
 * A DesignerComboBox whose constructors forward nothing or an item array to super.
 */
package unnamed;

public class OptionComboBox extends DesignerComboBox {
	public OptionComboBox() {
		super();
	}

	public OptionComboBox(Object[] items) {
		super(items);
	}
}
