/*
 * A DesignerTextField built with a column count passed to the superclass.
 */
package unnamed;

public class TextFieldComponent extends DesignerTextField {
	public TextFieldComponent(int columns) {
		super(columns);
	}
}
