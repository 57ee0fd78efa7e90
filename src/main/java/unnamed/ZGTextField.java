/*
 * DesignerTextField subclass with two constructors that forward their argument unchanged.
 */
package unnamed;

public class ZGTextField extends DesignerTextField {
	public ZGTextField() {
		super();
	}

	public ZGTextField(int columns) {
		super(columns);
	}
}
