/*
 * A DesignerTextField whose no-argument constructor only calls the superclass constructor.
 */
package unnamed;

public class TextEditor extends DesignerTextField {
	public TextEditor() {
		super();
	}
}
