/*
 * A DesignerComboBox subclass that adds nothing beyond its default constructor.
 */
package unnamed;

public class OptionCombo extends DesignerComboBox {
	public OptionCombo() {
		super();
	}
}
