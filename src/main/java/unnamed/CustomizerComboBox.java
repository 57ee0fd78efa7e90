/*
 * A DesignerComboBox made with no arguments, adding no behaviour of its own.
 */
package unnamed;

public class CustomizerComboBox extends DesignerComboBox {
	public CustomizerComboBox() {
		super();
	}
}
