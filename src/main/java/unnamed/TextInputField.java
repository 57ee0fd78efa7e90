/*
 * A DesignerTextField with default and column-count constructors, both passed straight through.
 */
package unnamed;

public class TextInputField extends DesignerTextField {
	public TextInputField() {
		super();
	}

	public TextInputField(int columns) {
		super(columns);
	}
}
