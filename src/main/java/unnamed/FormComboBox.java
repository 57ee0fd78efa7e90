/*
 * A DesignerComboBox with only the no-argument constructor, passed straight through.
 */
package unnamed;

public class FormComboBox extends DesignerComboBox {
	public FormComboBox() {
		super();
	}
}
