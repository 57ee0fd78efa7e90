/*
 * A DesignerTextField made either with no arguments or with a column count.
 */
package unnamed;

public class CustomTextField extends DesignerTextField {
	public CustomTextField() {
		super();
	}

	public CustomTextField(int columns) {
		super(columns);
	}
}
