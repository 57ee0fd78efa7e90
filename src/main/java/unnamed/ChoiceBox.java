/*
 * A DesignerComboBox whose only constructor calls the no-argument super constructor.
 */
package unnamed;

public class ChoiceBox extends DesignerComboBox {
	public ChoiceBox() {
		super();
	}
}
