/*
 * A DesignerTextField whose no-argument constructor only calls the superclass constructor.
 */
package unnamed;

public class TextInput extends DesignerTextField {
	public TextInput() {
		super();
	}
}
