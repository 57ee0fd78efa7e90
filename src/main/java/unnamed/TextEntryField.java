/*
 * A DesignerTextField with default and column-count constructors, both passed straight through.
 */
package unnamed;

public class TextEntryField extends DesignerTextField {
	public TextEntryField() {
		super();
	}

	public TextEntryField(int columns) {
		super(columns);
	}
}
