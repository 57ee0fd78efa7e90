/*
 * A DesignerCheckBox whose constructors forward the text and, optionally, the initial selected
 * flag.
 */
package unnamed;

public class OptionButton extends DesignerCheckBox {
	public OptionButton(String text) {
		super(text);
	}

	public OptionButton(String text, boolean selected) {
		super(text, selected);
	}
}
