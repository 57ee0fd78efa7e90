/*
 * DesignerComboBox under another name, with only a no-argument constructor.
 */
package unnamed;

public class StringComboBox extends DesignerComboBox {
	public StringComboBox() {
		super();
	}
}
