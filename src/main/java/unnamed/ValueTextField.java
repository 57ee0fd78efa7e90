/*
 * A DesignerTextField with two constructors, each passing straight through to the parent.
 */
package unnamed;

public class ValueTextField extends DesignerTextField {
	public ValueTextField() {
		super();
	}

	public ValueTextField(int columns) {
		super(columns);
	}
}
