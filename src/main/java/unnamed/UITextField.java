/*
 * A DesignerTextField whose no-argument constructor only calls the superclass constructor.
 */
package unnamed;

public class UITextField extends DesignerTextField {
	public UITextField() {
		super();
	}
}
