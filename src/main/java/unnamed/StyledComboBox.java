/*
 * DesignerComboBox under another name, with only a no-argument constructor.
 */
package unnamed;

public class StyledComboBox extends DesignerComboBox {
	public StyledComboBox() {
		super();
	}
}
